/*
 * Abstract holder for a view with one button, a colors field and a strings field, passing 3 and no
 * extra object to its superclass. How colors, drawables and strings reach the button is left to
 * subclasses.
 */
package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import r4.i_2;

public abstract class ButtonStringsBinding3 extends i_2 {
    public final AppCompatButton button;
    public Colors mColors;
    public LocalizableStrings mStrings;
    
    public ButtonStringsBinding3(final View view, final AppCompatButton button) {
        super(view, 3, null);
        this.button = button;
    }
    
    /**
     * Subclasses decide whether each setter stores its value in mColors or mStrings and how it is
     * applied.
     */
    public abstract void setColors(final Colors p0);
    
    public abstract void setDrawables(final Drawables p0);
    
    public abstract void setStrings(final LocalizableStrings p0);
}
