/*
 * Abstract holder for a form's views: eleven TextInputEditText fields, each with a label TextView,
 * and one extra error TextView for the name. Subclasses supply bindStrings and bindColors, and the
 * colors reference is public and starts null. The constructor only stores each view in its field,
 * so it performs no lookups and no checks.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ProfileFormBinding extends r4.i_2 {
  public abstract void bindStrings(LocalizableStrings strings);
  public abstract void bindColors(Colors colors);


  /**
   * Not assigned in the constructor, so it is null until a caller sets it.
   */
  public Colors colors;
  /**
   * Fields come in input, label pairs in the same order as the constructor parameters; nameError
   * sits between the name pair and the email pair.
   */
  public final TextInputEditText nameInput;
  public final TextView nameLabel;
  public final TextView nameError;
  public final TextInputEditText emailInput;
  public final TextView emailLabel;
  public final TextInputEditText phoneInput;
  public final TextView phoneLabel;
  public final TextInputEditText addressInput;
  public final TextView addressLabel;
  public final TextInputEditText cityInput;
  public final TextView cityLabel;
  public final TextInputEditText zipInput;
  public final TextView zipLabel;
  public final TextInputEditText countryInput;
  public final TextView countryLabel;
  public final TextInputEditText stateInput;
  public final TextView stateLabel;
  public final TextInputEditText noteInput;
  public final TextView noteLabel;
  public final TextInputEditText urlInput;
  public final TextView urlLabel;
  public final TextInputEditText codeInput;
  public final TextView codeLabel;

  /**
   * All 23 views are passed by position, and most neighbours share a type, so swapping two inputs
   * or two labels still compiles but binds the wrong view; keep the argument order in step with
   * the field list.
   */
  public ProfileFormBinding(View root_,
                            TextInputEditText nameInput,
                            TextView nameLabel,
                            TextView nameError,
                            TextInputEditText emailInput,
                            TextView emailLabel,
                            TextInputEditText phoneInput,
                            TextView phoneLabel,
                            TextInputEditText addressInput,
                            TextView addressLabel,
                            TextInputEditText cityInput,
                            TextView cityLabel,
                            TextInputEditText zipInput,
                            TextView zipLabel,
                            TextInputEditText countryInput,
                            TextView countryLabel,
                            TextInputEditText stateInput,
                            TextView stateLabel,
                            TextInputEditText noteInput,
                            TextView noteLabel,
                            TextInputEditText urlInput,
                            TextView urlLabel,
                            TextInputEditText codeInput,
                            TextView codeLabel) {
    // r4.i_2 receives the root, 2 and null, the same values the other holders with two bind
    // methods here pass.
    super(root_, 2, null);
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.nameError = nameError;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.addressInput = addressInput;
    this.addressLabel = addressLabel;
    this.cityInput = cityInput;
    this.cityLabel = cityLabel;
    this.zipInput = zipInput;
    this.zipLabel = zipLabel;
    this.countryInput = countryInput;
    this.countryLabel = countryLabel;
    this.stateInput = stateInput;
    this.stateLabel = stateLabel;
    this.noteInput = noteInput;
    this.noteLabel = noteLabel;
    this.urlInput = urlInput;
    this.urlLabel = urlLabel;
    this.codeInput = codeInput;
    this.codeLabel = codeLabel;
  }
}
