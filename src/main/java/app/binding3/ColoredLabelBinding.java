/*
 * Abstract holder for a title and a value TextView and a colors reference, with setColors left to
 * subclasses; ViewDataBinding receives no component and a local field count of 2.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColoredLabelBinding extends androidx.databinding.ViewDataBinding {
  public abstract void setColors(Colors colors);


  public Colors colors;
  public final TextView titleLabel;
  public final TextView valueLabel;

  public ColoredLabelBinding(View root_,
                             TextView titleLabel,
                             TextView valueLabel) {
    super(null, root_, 2);
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }
}
