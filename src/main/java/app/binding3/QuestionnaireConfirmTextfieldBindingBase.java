/*
 * Holds a label, a text input and the colors model for a confirmation text field;
 * QuestionnaireConfirmTextfieldBinding registers colors as local field 0 and tints both views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

/**
 * Label and input binding with one local field, for colors.
 */
public abstract class QuestionnaireConfirmTextfieldBindingBase extends ViewDataBinding {
    public final TextView label;
    public final TextInputEditText input;
    public Colors colors;
    
    /**
     * Argument order matters: the second parameter becomes label and the third becomes input,
     * which the subclass fills from mapped slots 1 and 2.
     */
    public QuestionnaireConfirmTextfieldBindingBase(final View view, final TextView label, final TextInputEditText input) {
        super(null, view, 1);
        this.label = label;
        this.input = input;
    }
    
    public abstract void setColors(final Colors p0);
}
