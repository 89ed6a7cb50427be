/*
 * Abstract base with an abstract bindColors and no fields; the constructor forwards its arguments
 * to r4.i_2 unchanged.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class SectionBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);

  public SectionBinding(View root_, int localFieldCount, Object bindingComponent) {
    super(root_, localFieldCount, bindingComponent);
  }
}
