/*
 * Holds the caption text view and the colors value for its subclass. The super call declares one
 * observed local field, which setColors registers as field 0.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a caption binding with one observable colors field.
 */
public abstract class ShopOrderItemSectionBindingBase extends ViewDataBinding {
    public final TextView textView;
    
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ShopOrderItemSectionBindingBase(View root, TextView text) {
        super(null, root, 1);
        this.textView = text;
    }
}
