/*
 * Abstract binding base holding one TextView and a Colors variable. It passes the root, the count
 * 3 and null to the superclass.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SpotListGroupBindingBase extends r4.i_2 {
  public final TextView textView;

  public Colors mColors;

  public SpotListGroupBindingBase(View _root,
      TextView textView) {
    super(_root, 3, null);
    this.textView = textView;
  }

  public abstract void setColors(Colors colors);
}
