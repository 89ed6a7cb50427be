/*
 * Holds the two text views and the colors value that the subclass reads when it rebinds and
 * replaces in setColors. The super call declares one observed local field, which the subclass uses
 * for colors as field 0.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

/**
 * One local field; colors are kept in the field named colors.
 */
public abstract class ShopDetailDurationBindingBase extends ViewDataBinding {
    public final TextView first;
    public final TextView second;
    public Colors colors;
    
    public ShopDetailDurationBindingBase(final View view, final TextView first, final TextView second) {
        super((Object)null, view, 1);
        this.first = first;
        this.second = second;
    }
    
    public abstract void setColors(final Colors p0);
}
