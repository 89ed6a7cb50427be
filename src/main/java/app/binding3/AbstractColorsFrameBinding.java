/*
 * Abstract binding that keeps a FrameLayout reference and requires subclasses to implement
 * setColors; unlike its siblings it declares no Colors field.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import databinding.ViewDataBinding;

public abstract class AbstractColorsFrameBinding extends ViewDataBinding {

  public final FrameLayout frame;
  public AbstractColorsFrameBinding(View root, FrameLayout frame) {
    super(root, 1, null);

    this.frame = frame;
  }

  public abstract void setColors(com.solbevia.fespli.model.Colors Colors);
}
