/*
 * Abstract data-binding holder for a layout with a single MaterialButton. It keeps the current
 * Colors in mColors and leaves setColors for subclasses to implement.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonBaseBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public Colors mColors;
    // views
    public final MaterialButton button;

    public ButtonBaseBinding(View root,
                MaterialButton button) {
        // Passes no binding component and reserves two observable-field slots in the data-binding
        // base.
        super(null, root, 2);
        // views
        this.button = button;
    }

    public abstract void setColors(Colors Colors);
}
