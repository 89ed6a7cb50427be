/*
 * Abstract base holding a label TextView and a Colors reference, leaving setColors to the
 * subclasses that apply the colors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

import r4.i_2;

public abstract class ColorTextBinding3 extends i_2 {
    public ColorTextBinding3(View root, TextView label) {
        super(root, 1, null);
        this.label = label;
    }

    public abstract void setColors(Colors colors);

    public Colors mColors;

    public final TextView label;
}
