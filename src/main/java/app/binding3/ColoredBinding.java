/*
 * Abstract base that holds the Colors for a binding; it forwards its three constructor arguments
 * unchanged to r4.i_2 and leaves setColors to subclasses.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColoredBinding extends r4.i_2 {

    public Colors colors;


    public ColoredBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    public abstract void setColors(Colors colors);
}
