/*
 * Abstract holder for a LinearLayout and a TextView with no bind methods; its constructor passes
 * the root, 2 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearRowBinding extends r4.i_2 {
  public final LinearLayout container;
  public final TextView label;

  public LinearRowBinding(View root_,
                          LinearLayout container,
                          TextView label) {
    super(root_, 2, null);
    this.container = container;
    this.label = label;
  }
}
