/*
 * Abstract binding base holding a MaterialButton and a TextView from one root view; it carries
 * only a Colors model, with no strings, and subclasses implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class ButtonTextBinding2 extends i_2 {
  public final MaterialButton button;

  public final TextView label;

  public Colors mColors;

  public ButtonTextBinding2(View _root, MaterialButton button, TextView label) {
    super(_root, 1, null);
    this.button = button;
    this.label = label;
  }

  public abstract void setColors(Colors colors);
}
