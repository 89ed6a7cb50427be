package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base class that takes the count of observed local fields from the subclass.
 */
public abstract class ColorsBaseBinding4 extends r4.i_2 {
  public Colors colors;
  public abstract void setColors(Colors colors);
  public ColorsBaseBinding4(View root, int localFieldCount,
      Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }
}
