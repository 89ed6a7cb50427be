/*
 * Abstract base for a layout holding three MaterialButtons, a LinearLayout and a FrameLayout,
 * stored as final fields in constructor order. It also carries colors and strings fields that this
 * class never writes, and it leaves setColors and setStrings abstract. The root goes to r4.i_2
 * together with 2 and a null third argument.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonGroupBindingBase extends r4.i_2 {
    public final MaterialButton primaryButton;
    public final LinearLayout container;
    public final FrameLayout frame;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public Colors colors;
    public LocalizableStrings strings;



    public ButtonGroupBindingBase(View _root, MaterialButton primaryButton, LinearLayout container, FrameLayout frame, MaterialButton secondaryButton, MaterialButton tertiaryButton) {
        super(_root, 2, null);
        this.primaryButton = primaryButton;
        this.container = container;
        this.frame = frame;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
