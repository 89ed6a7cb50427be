/*
 * Abstract holder for three TextViews and a colors reference, with setColors left to subclasses;
 * ViewDataBinding receives no binding component and a local field count of 1.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TripleLabelBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setColors(Colors colors);


  /**
   * Null until the first setColors.
   */
  public Colors colors;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;

  public TripleLabelBinding(View root_,
                            TextView labelOne,
                            TextView labelTwo,
                            TextView labelThree) {
    // Views are stored in parameter order with no checks.
    super(null, root_, 1);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
