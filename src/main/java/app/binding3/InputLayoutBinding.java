/*
 * Abstract base that keeps a text input, its LinearLayout container and a label, together with the
 * Colors a subclass applies through setColors. Its constructor fixes the values passed to r4.i_2
 * at 1 and null.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class InputLayoutBinding extends r4.i_2 {

    public Colors colors;


    public final TextInputEditText input;
    public final LinearLayout container;
    public final TextView label;

    public InputLayoutBinding(View view, TextInputEditText input, LinearLayout container, TextView label) {
        super(view, 1, null);
        this.input = input;
        this.container = container;
        this.label = label;
    }

    public abstract void setColors(Colors colors);
}
