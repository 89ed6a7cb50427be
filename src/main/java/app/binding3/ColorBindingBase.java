/*
 * Abstract base with a public Colors field, whose constructor forwards the root, the local field
 * count and the component to r4.i_2 unchanged.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBindingBase extends r4.i_2 {
    public Colors colors;


    public ColorBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    public abstract void setColors(Colors colors);

}
