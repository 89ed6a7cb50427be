/*
 * Abstract holder for one TextView kept as a final field, plus an mColors field and an abstract
 * bindColors for subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColoredTextBinding2 extends r4.i_2 {
  public final TextView text;

  public Colors mColors;

  public ColoredTextBinding2(View view, TextView text) {
    super(view, 1, null);
    this.text = text;
  }

  public abstract void bindColors(Colors colors);
}
