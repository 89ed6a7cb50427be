/*
 * Abstract binding base that keeps two text inputs and three buttons handed in by a subclass, and
 * declares setColors and setStrings for subclasses to implement.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FormInputBinding2 extends r4.i_2 {

    public abstract void setColors(final Colors colors);
    public abstract void setStrings(final LocalizableStrings strings);

    public FormInputBinding2(final View $refs, final TextInputEditText firstInput, final TextInputEditText secondInput, final MaterialButton firstButton, final MaterialButton secondButton, final MaterialButton thirdButton) {
        // A fixed 2 and null go to the superclass whatever the subclass passes, and the five views
        // are stored exactly as given.
        super($refs, 2, null);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    /**
     * colors2 and strings2 are plain public fields, and nothing in this class writes them.
     */
    public Colors colors2;
    public LocalizableStrings strings2;
}
