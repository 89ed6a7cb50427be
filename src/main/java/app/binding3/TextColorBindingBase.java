/*
 * Abstract base holding one TextView and a Colors field, which passes the root to r4.i_2 with 1
 * and a null third argument.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBindingBase extends r4.i_2 {
    public final TextView label;
    public Colors colors;



    public TextColorBindingBase(View _root, TextView label) {
        super(_root, 1, null);
        this.label = label;
    }

    public abstract void setColors(Colors colors);
}
