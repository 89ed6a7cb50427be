/*
 * Abstract data binding that holds one AppCompatTextView and a Colors field; concrete subclasses
 * implement setColors to store the value and restyle the view.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import databinding.ViewDataBinding;

public abstract class AbstractColorsAppTextBinding extends ViewDataBinding {

  public final AppCompatTextView textView;
  public AbstractColorsAppTextBinding(View root, AppCompatTextView textView) {
    super(root, 1, null);

    this.textView = textView;
  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
