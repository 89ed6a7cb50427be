/*
 * Abstract base for a form layout with a title, four text inputs and two buttons, plus the Colors
 * and LocalizableStrings that a concrete subclass binds through setColors and setStrings. The view
 * fields are final and set once in the constructor, while colors and strings stay null until a
 * subclass stores them.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FormWithButtonsBinding extends r4.i_2 {

    public Colors colors;
    public LocalizableStrings strings;

    public final TextView titleView;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;


    public FormWithButtonsBinding(View view, TextView titleView, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput, MaterialButton primaryButton, MaterialButton secondaryButton) {
        // Passes a fixed 2 and a null third argument to r4.i_2, so subclasses cannot choose them.
        super(view, 2, null);
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
