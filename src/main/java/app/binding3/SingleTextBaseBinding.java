/*
 * Abstract binding holder for a layout with one TextView. It keeps the current Colors in mColors
 * and leaves setColors for subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SingleTextBaseBinding extends r4.i_2 {

    // variables
    public Colors mColors;
    // views
    public final TextView textView;

    public SingleTextBaseBinding(View root,
                TextView textView) {
        super(root, 1, null);
        // views
        this.textView = textView;
    }

    public abstract void setColors(Colors Colors);
}
