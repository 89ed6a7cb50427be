package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

/**
 * Row binding with one local field, for colors.
 */
public abstract class LabelRowBinding extends i_2 {
    public final LinearLayout row;
    public final TextView text;
    public Colors mColors;
    
    public LabelRowBinding(final View view, final LinearLayout row, final TextView text) {
        super(view, 1, null);
        this.row = row;
        this.text = text;
    }
    
    public abstract void setColors(final Colors p0);
}
