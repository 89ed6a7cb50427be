/*
 * Abstract binding base that keeps two text views, in the order they are given, and a colors
 * field, passing no extra object to its superclass and leaving setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import r4.i_2;

/**
 * Same views as ShopDetailDurationBindingBase, but passes a local field count of 2.
 */
public abstract class TwoTextSecondaryBinding2 extends i_2 {
    public final TextView first;
    public final TextView second;
    public Colors colors;
    
    public TwoTextSecondaryBinding2(final View view, final TextView first, final TextView second) {
        super(view, 2, null);
        this.first = first;
        this.second = second;
    }
    
    public abstract void setColors(final Colors p0);
}
