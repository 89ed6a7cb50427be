/*
 * Abstract ViewDataBinding with an abstract setColors and no views; the constructor reorders its
 * arguments into ViewDataBinding's component, root, count order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class OptionBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setColors(Colors colors);

  public OptionBinding(View root_, int localFieldCount, Object bindingComponent) {
    super(bindingComponent, root_, localFieldCount);
  }
}
