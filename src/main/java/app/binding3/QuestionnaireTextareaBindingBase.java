/*
 * Holds the label, hint and input views and the colors field. setColors is abstract, so a subclass
 * decides how colors reach these views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of QuestionnaireTextareaBinding: label, hint, input field and colors.
 */
public abstract class QuestionnaireTextareaBindingBase extends ViewDataBinding {
    public final TextView labelText;
    public final TextView hintText;
    public final TextInputEditText inputField;
    public Colors mColors;

    public QuestionnaireTextareaBindingBase(View root, TextView labelText, TextView hintText, TextInputEditText inputField) {
        // One observable slot is reserved, matching a single Colors registration, and no binding
        // component is passed.
        super(null, root, 1);
        this.labelText = labelText;
        this.hintText = hintText;
        this.inputField = inputField;
    }

    public abstract void setColors(Colors colors);
}
