package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

/**
 * One observable slot, for the colors value only.
 */
public abstract class ButtonColorsBinding extends r4.i_2 {

  public final MaterialButton button;

  public Colors colors;

  public ButtonColorsBinding(View _root, MaterialButton button
  ) {
    super(_root, 1, null);
    this.button = button;
  }

  public abstract void setColors(Colors colors);
}
