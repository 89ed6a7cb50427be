/*
 * Base binding with one Colors variable and an abstract setter; it passes root, field count and
 * component to its parent in that order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ColoredCardBinding extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ColoredCardBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
