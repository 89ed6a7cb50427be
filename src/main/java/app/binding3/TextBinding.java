/*
 * Abstract binding base holding one TextView label from a root view; it carries only a Colors
 * model, whose setter subclasses implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class TextBinding extends i_2 {
  public final TextView label;

  public Colors mColors;

  public TextBinding(View _root, TextView label) {
    super(_root, 1, null);
    this.label = label;
  }

  public abstract void setColors(Colors colors);
}
