/*
 * An abstract base that holds two Material buttons passed in by a subclass, plus Colors and
 * LocalizableStrings fields, and requires setters for both models.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoButtonBindingBase extends r4.i_2 {
  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public Colors colors;

  public LocalizableStrings strings;

  public abstract void setStrings(LocalizableStrings strings);

  public TwoButtonBindingBase(View root, MaterialButton firstButton,
      MaterialButton secondButton) {
    // Both buttons are final, fixed at construction and never replaced.
    super(root, 2, null);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setColors(Colors colors);
}
