/*
 * Abstract holder for one TextView and a colors reference, with bindColors left to subclasses;
 * r4.i_2 receives the root, 1 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SingleLabelBinding2 extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public final TextView label;

  public SingleLabelBinding2(View root_,
                             TextView label) {
    super(root_, 1, null);
    this.label = label;
  }
}
