/*
 * Abstract ViewDataBinding that adds only a Colors field and a setColors hook. It passes the
 * component, root and local field count through to the superclass.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class FragmentDrareLioTicketsBindingBase extends androidx.databinding.ViewDataBinding {
    public Colors colors;

    public abstract void setColors(Colors colors);

    public FragmentDrareLioTicketsBindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
