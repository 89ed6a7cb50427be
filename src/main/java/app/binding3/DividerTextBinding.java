/*
 * Abstract binding base holding a divider view and title and subtitle TextViews from one root
 * view, together with a Colors field whose setter subclasses implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class DividerTextBinding extends i_2 {
  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public Colors mColors;

  public DividerTextBinding(View _root, View divider, TextView titleText,
      TextView subtitleText) {
    super(_root, 1, null);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setColors(Colors colors);
}
