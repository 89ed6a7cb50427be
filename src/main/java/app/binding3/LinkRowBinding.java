/*
 * Abstract holder for a title TextView, a LinearLayout and three more TextViews, with no bind
 * methods or model references.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinkRowBinding extends r4.i_2 {
  public final TextView titleLabel;
  public final LinearLayout container;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;

  public LinkRowBinding(View root_,
                        TextView titleLabel,
                        LinearLayout container,
                        TextView firstLabel,
                        TextView secondLabel,
                        TextView thirdLabel) {
    // r4.i_2 receives the root, 2 and null; each view is stored exactly as passed, so the argument
    // order must match the parameter list.
    super(root_, 2, null);
    this.titleLabel = titleLabel;
    this.container = container;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }
}
