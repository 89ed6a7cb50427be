/*
 * Base for a binding whose only variable is a Colors palette; its constructor forwards component,
 * root and field count to androidx ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class CartSpaceBindingBase extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    
    public CartSpaceBindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
