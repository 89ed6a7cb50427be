/*
 * Abstract base adding a Colors field and an abstract setColors, whose constructor relays the
 * root, the field count and the component to r4.i_2 in that order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorOnlyBindingBase extends r4.i_2 {
    public Colors colors;


    public ColorOnlyBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    public abstract void setColors(Colors colors);

}
