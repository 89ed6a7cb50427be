package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base for a form binding that takes colors and strings and holds four text inputs and three
 * buttons.
 */
public abstract class LoginFormBinding extends r4.i_2 {
    public Colors colors;
    public LocalizableStrings strings;
    public final MaterialButton primaryButton;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final TextView titleView;

    public LoginFormBinding(View root, MaterialButton primaryButton, TextInputEditText nameInput,
            TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText addressInput,
            MaterialButton cancelButton, MaterialButton confirmButton, TextView titleView) {
        // 2 observed fields, matching colors and strings.
        super(root, 2, null);
        this.primaryButton = primaryButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    /**
     * Subclasses apply colors to the fields held above.
     */
    public abstract void setColors(Colors colors);

    /**
     * Subclasses apply strings to the fields held above.
     */
    public abstract void setStrings(LocalizableStrings strings);
}
