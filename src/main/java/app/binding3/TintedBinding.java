/*
 * Abstract base with a colors reference and an abstract bindColors; the constructor forwards all
 * three arguments to r4.i_2.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class TintedBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public Colors colors;

  public TintedBinding(View root_, int localFieldCount, Object bindingComponent) {
    super(root_, localFieldCount, bindingComponent);
  }
}
