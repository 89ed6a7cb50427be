/*
 * Base for a binding with one Colors variable that subclasses set and bind; the constructor
 * reorders its arguments into ViewDataBinding's component, root, count order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class ColorOnlyBinding extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ColorOnlyBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
