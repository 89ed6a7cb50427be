/*
 * Abstract binding base with a colors field and setters for colors and strings; its constructor
 * hands all three arguments straight to the superclass.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import r4.i_2;

public abstract class ColorStringsHolderBinding extends i_2 {
    public Colors mColors;
    
    /**
     * No views are captured here, so subclasses keep their own view references.
     */
    public ColorStringsHolderBinding(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
    
    public abstract void setColors(final Colors p0);
    
    public abstract void setStrings(final LocalizableStrings p0);
}
