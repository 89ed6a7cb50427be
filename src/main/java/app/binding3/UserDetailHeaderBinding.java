/*
 * Abstract data binding base that forwards the component, root and local field count to
 * ViewDataBinding, holds a public Colors variable and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class UserDetailHeaderBinding extends androidx.databinding.ViewDataBinding {
  public Colors colors;
  public abstract void setColors(Colors colors);
  public UserDetailHeaderBinding(View root, int localFieldCount,
      Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
