/*
 * Abstract base for a form of eleven text inputs with their labels, a submit button and two footer
 * texts, each kept in a final field for a concrete binding to style or read. The constructor only
 * copies its 25 view arguments into those fields and passes the root to r4.i_2 with 2. The colors
 * and strings fields are public and are never set by this class, and both setters are abstract.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FormBindingBase extends r4.i_2 {
    public final TextInputEditText nameInput;
    public final TextView nameLabel;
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
    public final TextInputEditText stateInput;
    public final TextView stateLabel;
    public final TextInputEditText countryInput;
    public final TextView countryLabel;
    /**
     * From here the input/label pairing order flips: the note and tax pairs list the label first.
     */
    public final TextView noteLabel;
    public final TextInputEditText noteInput;
    public final TextView taxLabel;
    public final TextInputEditText taxInput;
    public final TextView extraLabel;
    public final MaterialButton submitButton;
    public final TextInputEditText extraInput;
    /**
     * Two TextViews are declared on one line, and footerLabel comes before footerHint in the
     * constructor as well.
     */
    public final TextView footerLabel, footerHint;
    public Colors colors;
    public LocalizableStrings strings;



    /**
     * Parameters alternate input then label for name through country, then label then input for
     * note and tax, then extraLabel, submitButton and extraInput. A caller that keeps one pattern
     * throughout would put views into the wrong fields. Because neighbouring parameters often
     * share a type, the compiler will not catch that mistake.
     */
    public FormBindingBase(View _root, TextInputEditText nameInput, TextView nameLabel, TextInputEditText emailInput, TextView emailLabel, TextInputEditText phoneInput,
                              TextView phoneLabel, TextInputEditText addressInput, TextView addressLabel, TextInputEditText cityInput, TextView cityLabel, TextInputEditText zipInput, TextView zipLabel, TextInputEditText stateInput,
                              TextView stateLabel,TextInputEditText countryInput,TextView countryLabel,TextView noteLabel,TextInputEditText noteInput,TextView taxLabel,TextInputEditText taxInput,TextView extraLabel,MaterialButton submitButton,TextInputEditText extraInput,TextView footerLabel, TextView footerHint) {
        super(_root, 2, null);
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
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
        this.stateInput = stateInput;
        this.stateLabel = stateLabel;
        this.countryInput = countryInput;
        this.countryLabel = countryLabel;
        this.noteLabel = noteLabel;
        this.noteInput = noteInput;
        this.taxLabel = taxLabel;
        this.taxInput = taxInput;
        this.extraLabel = extraLabel;
        this.submitButton = submitButton;
        this.extraInput = extraInput;
        this.footerLabel = footerLabel;
        this.footerHint = footerHint;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
