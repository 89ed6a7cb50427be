/*
 * Abstract androidx data binding for a single TextView; subclasses implement setColors and can
 * keep the value in mColors, with the 1 passed up reserving one observed local field.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractColorsTextViewBinding extends ViewDataBinding {

  public final TextView textView;
  public AbstractColorsTextViewBinding(View root, TextView textView) {
    super(null, root, 1);

    this.textView = textView;
  }

  public com.solbevia.fespli.model.Colors mColors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
