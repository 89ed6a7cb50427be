/*
 * Abstract binding base holding a MaterialButton, title and subtitle TextViews and a public Colors
 * field; the constructor hands the root view, the count 2 and null to its superclass, and concrete
 * subclasses implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonLabelsColorsBinding extends r4.i_2 {
    public final MaterialButton button;
    public final TextView titleView;
    public final TextView subtitleView;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public ButtonLabelsColorsBinding(View view, MaterialButton button, TextView titleView, TextView subtitleView) {
        super(view, 2, null);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
