/*
 * Abstract binding base holding primary, secondary and tertiary MaterialButtons with public Colors
 * and LocalizableStrings fields, whose setters concrete subclasses implement. The constructor
 * passes the root view, the count 2 and null to its superclass.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ThreeButtonsBinding extends r4.i_2 {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public LocalizableStrings strings;
    public abstract void setStrings(LocalizableStrings strings);

    public ThreeButtonsBinding(View view, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton) {
        super(view, 2, null);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }
}
