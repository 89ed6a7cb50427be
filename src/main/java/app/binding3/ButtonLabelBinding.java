/*
 * Abstract binding base holding an AppCompat button and a text label from one root view, plus
 * LocalizableStrings and Colors fields whose setters concrete subclasses must supply.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import r4.i_2;

public abstract class ButtonLabelBinding
    extends i_2 {
  public final AppCompatButton button;

  public final AppCompatTextView label;

  public LocalizableStrings mLocalizableStrings;

  public Colors mColors;

  /**
   * Both views arrive already located by the caller; the constructor only stores them next to the
   * root.
   */
  public ButtonLabelBinding(View _root, AppCompatButton button, AppCompatTextView label) {
    super(_root, 2, null);
    this.button = button;
    this.label = label;
  }

  public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
