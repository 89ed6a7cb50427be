/*
 * Abstract androidx data binding for a section made of one label, carrying a colors field whose
 * setter is implemented by subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class MerchOrderItemSectionBindingBase extends ViewDataBinding {
    public final TextView label;
    public Colors colors;
    
    public MerchOrderItemSectionBindingBase(final View view, final TextView label) {
        // null is passed as the binding component and 1 as the local field count.
        super((Object)null, view, 1);
        this.label = label;
    }
    
    public abstract void setColors(final Colors p0);
}
