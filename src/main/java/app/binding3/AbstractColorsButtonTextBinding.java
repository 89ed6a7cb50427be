/*
 * Abstract androidx data binding that exposes a button and a text view; subclasses may keep the
 * Colors value in mColors and apply it in setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractColorsButtonTextBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatButton button;
  public final TextView textView;
  public AbstractColorsButtonTextBinding(View root, androidx.appcompat.widget.AppCompatButton button, TextView textView) {
    // The androidx base constructor takes the binding component, the root and the local field
    // count, so 1 reserves one observed slot.
    super(null, root, 1);

    this.button = button;
    this.textView = textView;
  }

  public com.solbevia.fespli.model.Colors mColors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
