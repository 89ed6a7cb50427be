/*
 * Abstract base for bindings that share a Colors field and must implement setColors; the
 * constructor passes the root, the field count and the component straight to ViewDataBinding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

abstract public class ThemedBinding extends ViewDataBinding {
    public Colors colors;

    public ThemedBinding(final View root, final int bindingFields, final Object bindingComponent) {
        super(root, bindingFields, bindingComponent);
    }

    abstract public void setColors(Colors colors);
}
