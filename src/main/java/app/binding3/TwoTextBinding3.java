package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

/**
 * One local field; colors are kept in the field named colors.
 */
public abstract class TwoTextBinding3 extends i_2 {
    public final TextView first;
    public final TextView second;
    public Colors colors;
    
    public TwoTextBinding3(final View view, final TextView first, final TextView second) {
        super(view, 1, (Object)null);
        this.first = first;
        this.second = second;
    }
    
    public abstract void setColors(final Colors p0);
}
