/*
 * Abstract holder for two TextViews and a colors reference, with bindColors left to subclasses;
 * the constructor passes the root, 1 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class PairLabelBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public final TextView labelOne;
  public final TextView labelTwo;

  public PairLabelBinding(View root_,
                          TextView labelOne,
                          TextView labelTwo) {
    super(root_, 1, null);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }
}
