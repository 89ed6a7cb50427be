/*
 * Abstract base holding a MaterialButton fixed at construction, plus public colors and strings
 * values that subclasses set through their own setColors and setStrings implementations.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonBindingBase extends r4.i_2 {

    public final MaterialButton button;
    public Colors colors;
    public LocalizableStrings strings;

    public ButtonBindingBase(View root, MaterialButton button) {
        super(root, 2, null);

        this.button = button;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
