/*
 * Abstract base holding one TextView and three MaterialButtons for a concrete binding to style,
 * plus colors and strings fields this class never assigns. The constructor passes the root to
 * r4.i_2 with 2 and a null third argument, and both setters are abstract.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextBindingBase2 extends r4.i_2 {
    public final TextView label;

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public Colors colors;
    public LocalizableStrings strings;



    public ButtonTextBindingBase2(View _root, TextView label, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton) {
        super(_root, 2, null);
        this.label = label;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }



    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}
