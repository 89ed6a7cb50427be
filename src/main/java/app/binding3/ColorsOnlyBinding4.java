/*
 * Abstract binding base with no view fields of its own, only a Colors model; the constructor
 * passes all three arguments unchanged to i_2.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class ColorsOnlyBinding4 extends i_2 {
  public Colors mColors;

  public ColorsOnlyBinding4(View view, int fieldCount, Object component) {
    super(view, fieldCount, component);
  }

  public abstract void setColors(Colors colors);
}
