/*
 * Abstract base keeping a primary and a secondary MaterialButton, plus colors and strings fields
 * this class never assigns. Its constructor passes the root to r4.i_2 with 2 and a null third
 * argument, and both setters are abstract.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoButtonBindingBase2 extends r4.i_2 {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public Colors colors;
    public LocalizableStrings strings;



    public TwoButtonBindingBase2(View _root, MaterialButton primaryButton, MaterialButton secondaryButton) {
        super(_root, 2, null);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
