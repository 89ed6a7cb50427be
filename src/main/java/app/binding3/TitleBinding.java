/*
 * Abstract holder for one title TextView and a colors reference; subclasses bind colors, and
 * r4.i_2 receives the root, 1 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TitleBinding extends r4.i_2 {
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public final TextView titleLabel;

  public TitleBinding(View root_,
                      TextView titleLabel) {
    super(root_, 1, null);
    this.titleLabel = titleLabel;
  }
}
