/*
 * Abstract binding base for a layout with a single text view. It stores the view and leaves
 * setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SingleTextBinding extends r4.i_2 {

    public Colors colors;
    public final TextView textView;

    public SingleTextBinding(View view, TextView textView) {
        super(view, 1, null);
        this.textView = textView;
    }

    public abstract void setColors(Colors object);

}
