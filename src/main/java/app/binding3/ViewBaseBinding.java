/*
 * Adds no state or methods of its own and forwards root, local field count and binding component
 * to the parent constructor.
 */
package app.binding3;

import android.view.View;

import databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {
    public ViewBaseBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
