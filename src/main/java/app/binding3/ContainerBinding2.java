/*
 * Abstract binding base for a layout driven by one Colors value, with a public colors field and an
 * abstract setColors for subclasses to implement.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public abstract void setColors(Colors colors);


    public ContainerBinding2(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public Colors colors;
}
