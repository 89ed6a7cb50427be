/*
 * Abstract base that passes its root, field count and component straight to the superclass and
 * requires setColors.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBaseBinding2 extends r4.i_2 {
    public abstract void setColors(Colors colors);

    public ColorsBaseBinding2(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
