/*
 * Abstract base for one MaterialButton. It passes root, 1 and null to r4.i_2, keeps the button,
 * and leaves subclasses to store Colors through setColors.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

abstract public class SingleButtonBinding extends r4.i_2 {
    public final MaterialButton button;
    public Colors colors;

    public SingleButtonBinding(@Nullable View root ,  MaterialButton button) {
        super( root , 1, null );
        this.button = button;
    }
    abstract public void setColors(@Nullable Colors colors);
}
