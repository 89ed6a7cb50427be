/*
 * Declares a single Colors variable and its abstract setter for a subclass, passing component,
 * root and local field count up to androidx ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class ColoredBaseBinding extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public ColoredBaseBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
