/*
 * Holds a subtitle TextView, a title AppCompatTextView and a Colors value for a subclass that must
 * implement setColors. The super call passes a null binding component and declares one local field
 * for observing an object.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import com.solbevia.fespli.model.Colors;

/**
 * Abstract half of QuestionnaireImageInfoBinding: subtitle and title texts and colors.
 */
public abstract class TextAndAppTextBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final AppCompatTextView titleText;
    public Colors mColors;

    public TextAndAppTextBinding(View root, TextView subtitleText, AppCompatTextView titleText) {
        super(null, root, 1);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
}
