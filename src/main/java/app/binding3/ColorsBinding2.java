/*
 * Abstract base that adds a nullable Colors field and an abstract setColors. It passes the root,
 * local field count and binding component unchanged to the r4.i_2 constructor.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class ColorsBinding2 extends r4.i_2 {
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors mColors;

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    public ColorsBinding2(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
