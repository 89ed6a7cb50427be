/*
 * Abstract base holding one text view and the Colors a subclass applies through setColors, passing
 * a fixed 3 and null to r4.i_2.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class SingleTextBinding2 extends r4.i_2 {

    public final TextView text;

    public Colors colors;


    public SingleTextBinding2(View view, TextView text) {
        super(view, 3, null);
        this.text = text;
    }

    public abstract void setColors(Colors colors);
}
