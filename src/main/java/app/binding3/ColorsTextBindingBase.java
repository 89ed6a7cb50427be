/*
 * Abstract base that keeps one TextView and a Colors palette for its subclasses and passes the
 * root, 1 and null to i_2's constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

public abstract class ColorsTextBindingBase extends i_2 {
    public final TextView textView;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ColorsTextBindingBase(View root, TextView textView) {
        super(root, 1, null);
        this.textView = textView;
    }
}
