/*
 * Abstract base for bindings whose only variable is a Colors object; subclasses supply setColors,
 * and the constructor hands its arguments straight to BaseBinding.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

import databinding.BaseBinding;

public abstract class ColorsBinding extends BaseBinding {

    // variables
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ColorsBinding(View root, int localFieldCount, Object obj) {
        super(root, localFieldCount, obj);
    }
}
