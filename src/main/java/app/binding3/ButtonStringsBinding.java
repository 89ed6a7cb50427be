/*
 * Abstract base for a layout with one MaterialButton. It hands the root, 2 and null to r4.i_2,
 * keeps the button, and leaves subclasses to store Colors and LocalizableStrings through the two
 * abstract setters.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

abstract public class ButtonStringsBinding extends r4.i_2 {
    public final MaterialButton button;
    public Colors colors;
    public LocalizableStrings strings;
    public ButtonStringsBinding(@Nullable View root ,  MaterialButton button ) {
        super( root , 2, null );
        this.button = button;
    }
    abstract public void setColors(@Nullable Colors colors);
    abstract public void setLocalizableStrings(@Nullable LocalizableStrings strings);
}
