/*
 * Abstract base holding one text view and the Colors it is styled from; subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class LabelBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView textView;

  @Nullable
  public Colors mColors;

  public LabelBinding(View _root,
      @NonNull android.widget.TextView textView) {
    // No binding component and one observable slot.
    super(null, _root, 1);
    this.textView = textView;
  }

  public abstract void setColors(@Nullable Colors colors);

}
