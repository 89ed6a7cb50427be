/*
 * Abstract base for a layout with a primary and a secondary MaterialButton, both fixed at
 * construction. It passes root, 2 and null to r4.i_2. Subclasses fill the colors and strings
 * fields through the two abstract setters.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

abstract public class DualButtonBinding extends r4.i_2 {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public Colors colors;
    public LocalizableStrings strings;
    public DualButtonBinding(@Nullable View root ,  MaterialButton primaryButton, MaterialButton secondaryButton ) {
        super( root , 2, null );
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    abstract public void setColors(@Nullable Colors colors);
    abstract public void setLocalizableStrings(@Nullable LocalizableStrings strings);
}
