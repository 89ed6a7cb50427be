/*
 * Abstract base for a footer binding that holds a button, a text view, a frame and a linear
 * layout, plus the Colors and LocalizableStrings they are bound to; concrete subclasses implement
 * setColors and setStrings and perform the view updates.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonFooterBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton button;
  @NonNull
  public final android.widget.TextView textView;
  @NonNull
  public final android.widget.FrameLayout frameLayout;
  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @Nullable
  public Colors colors;
  @Nullable
  public LocalizableStrings strings;

  public ButtonFooterBinding(View _root,
      @NonNull com.google.android.material.button.MaterialButton button,
      @NonNull android.widget.TextView textView,
      @NonNull android.widget.FrameLayout frameLayout,
      @NonNull android.widget.LinearLayout linearLayout) {
    // Passes no binding component and reserves 2 observable slots for updateRegistration.
    super(null, _root, 2);
    this.button = button;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
  }

  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

}
