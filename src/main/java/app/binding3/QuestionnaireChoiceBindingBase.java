/*
 * Abstract binding base that holds an action button and a colors reference, leaving how colors is
 * stored and applied to a subclass.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of QuestionnaireChoiceBinding: the action button and colors.
 */
public abstract class QuestionnaireChoiceBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public Colors mColors;

    public QuestionnaireChoiceBindingBase(View root, MaterialButton actionButton) {
        // The count of 1 reserves one observed local field slot.
        super(null, root, 1);
        this.actionButton = actionButton;
    }

    public abstract void setColors(Colors colors);
}
