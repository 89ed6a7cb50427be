package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import r4.i_2;

/**
 * Passes 2 to super because the strings and the colors are both observed.
 */
public abstract class SecondaryButtonBinding
    extends i_2 {
  public final MaterialButton button;

  public LocalizableStrings mLocalizableStrings;

  public Colors mColors;

  public SecondaryButtonBinding(View _root, MaterialButton button) {
    super(_root, 2, null);
    this.button = button;
  }

  public abstract void setLocalizableStrings(
      LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
