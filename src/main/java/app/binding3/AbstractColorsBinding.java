/*
 * Abstract binding that only forwards its constructor arguments to the base class and declares a
 * Colors field, leaving setColors to concrete subclasses.
 */
package app.binding3;

import android.view.View;

import databinding.ViewDataBinding;

public abstract class AbstractColorsBinding extends ViewDataBinding {
  public AbstractColorsBinding(View root, int localFieldCount, Object obj) {
    super(root, localFieldCount, obj);

  }

  public com.solbevia.fespli.model.Colors colors;

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
