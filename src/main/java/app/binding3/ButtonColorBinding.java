package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

/**
 * A single button themed by Colors.
 */
public abstract class ButtonColorBinding extends r4.i_2 {
    public final MaterialButton button;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public ButtonColorBinding(View view, MaterialButton button) {
        // One local field, for Colors.
        super(view, 1, null);
        this.button = button;
    }
}
