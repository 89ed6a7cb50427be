/*
 * Abstract base holding a page header's button and text view and the Colors they are styled from;
 * subclasses implement setColors and setStrings, and the base keeps no field for the strings.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MyPageHeaderBindingBase extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton button;
  @NonNull
  public final android.widget.TextView textView;

  @Nullable
  public Colors mColors;

  public MyPageHeaderBindingBase(View _root,
      @NonNull com.google.android.material.button.MaterialButton button,
      @NonNull android.widget.TextView textView) {
    // No binding component and two observable slots for updateRegistration.
    super(null, _root, 2);
    this.button = button;
    this.textView = textView;
  }

  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

}
