/*
 * Holds the title text view and the colors field that the subclass's bindings read.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of QuestionnairePersonalInfoTitleBinding: one text and colors.
 */
public abstract class QuestionnairePersonalInfoTitleBindingBase extends ViewDataBinding {
    public final TextView textView;
    public Colors mColors;

    public QuestionnairePersonalInfoTitleBindingBase(View root, TextView textView) {
        // No binding component is passed, and one observable slot is reserved: the local id 0
        // under which subclasses register Colors.
        super(null, root, 1);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);
}
