package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import r4.i_2;

/**
 * Label and input binding with one local field, for colors.
 */
public abstract class TextInputBinding4 extends i_2 {
    public final TextView label;
    public final TextInputEditText input;
    public Colors mColors;
    
    public TextInputBinding4(final View view, final TextView label, final TextInputEditText input) {
        super(view, 1, null);
        this.label = label;
        this.input = input;
    }
    
    public abstract void setColors(final Colors p0);
}
