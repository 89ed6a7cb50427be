/*
 * Abstract base that adds only a Colors field and an abstract setColors, passing all three
 * constructor arguments straight to r4.i_2.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorDataBindingBase extends r4.i_2 {
    public Colors colors;


    public ColorDataBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    public abstract void setColors(Colors colors);
}
