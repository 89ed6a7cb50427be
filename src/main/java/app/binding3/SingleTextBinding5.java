/*
 * Abstract binding base holding one TextView label from a root view and a Colors field whose
 * setter subclasses implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class SingleTextBinding5 extends i_2 {
  public final TextView label;

  public Colors mColors;

  public SingleTextBinding5(View _root, TextView label) {
    super(_root, 1, null);
    this.label = label;
  }

  public abstract void setColors(Colors colors);
}
