/*
 * Abstract holder for a MaterialButton and three TextViews, each kept as a final field from the
 * constructor. Subclasses implement bindColors and bindStrings to receive a Colors and a
 * LocalizableStrings source.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextsBinding3 extends r4.i_2 {
  public final MaterialButton button;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass or other code stores a
   * value.
   */
  public Colors mColors;

  public ButtonTextsBinding3(View view, MaterialButton button, TextView titleText,
      TextView subtitleText, TextView detailText) {
    super(view, 2, null);
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public abstract void bindColors(Colors colors);

  public abstract void bindStrings(LocalizableStrings strings);
}
