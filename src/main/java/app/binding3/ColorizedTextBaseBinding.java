/*
 * Abstract data-binding holder for a layout with five text views, one of them an
 * AppCompatTextView. It keeps the current Colors in a public field and leaves setColors for
 * subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

public abstract class ColorizedTextBaseBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public Colors colors;
    // views
    public final TextView primaryText;
    public final AppCompatTextView secondaryText;
    public final TextView tertiaryText;
    public final TextView valueText;
    public final TextView captionText;

    public ColorizedTextBaseBinding(View root,
                TextView primaryText,
                AppCompatTextView secondaryText,
                TextView tertiaryText,
                TextView valueText,
                TextView captionText) {
        // Passes no binding component and reserves one observable-field slot in the data-binding
        // base.
        super(null, root, 1);
        // views
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    public abstract void setColors(Colors Colors);
}
