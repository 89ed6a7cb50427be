/*
 * Abstract holder for a title and a subtitle TextView with a colors reference that starts null;
 * subclasses must bind strings, drawables and colors. The constructor passes the root, 3 and null
 * to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DrawableLabelBinding extends r4.i_2 {
  public abstract void bindStrings(LocalizableStrings strings);
  public abstract void bindDrawables(Drawables drawables);
  public abstract void bindColors(Colors colors);


  public Colors colors;
  public final TextView titleLabel;
  public final TextView subtitleLabel;

  public DrawableLabelBinding(View root_,
                              TextView titleLabel,
                              TextView subtitleLabel) {
    super(root_, 3, null);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }
}
