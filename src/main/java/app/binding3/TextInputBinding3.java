/*
 * Abstract base for a binding that holds a text input field, its label view and a Colors theme;
 * each concrete subclass must implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import binding.BindingBase;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class TextInputBinding3 extends BindingBase {
    public Colors colors;

    public final TextInputEditText inputField;
    public final TextView labelView;

    public TextInputBinding3(View view, TextView labelView, TextInputEditText inputField) {
        super(view, 1, null);
        this.inputField = inputField;
        this.labelView = labelView;
    }

    public abstract void setColors(Colors Colors);

}
