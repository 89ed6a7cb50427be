/*
 * Abstract base that keeps two TextViews fixed at construction and a public Colors value;
 * subclasses implement setColors for these views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TextPairBindingBase extends r4.i_2 {

    public Colors colors;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public TextPairBindingBase(View root, TextView firstTextView, TextView secondTextView) {
        super(root, 1, null);

        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setColors(Colors colors);

}
