/*
 * Abstract binding base that forwards its view, local field count and binding component unchanged
 * to its superclass, and declares setters for colors and strings.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import r4.i_2;

public abstract class ColorStringsBinding2 extends i_2 {
    public Colors mColors;
    
    /**
     * The caller chooses localFieldCount; this class adds no check on it.
     */
    public ColorStringsBinding2(final View view, final int localFieldCount, final Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }
    
    public abstract void setColors(final Colors p0);
    
    public abstract void setStrings(final LocalizableStrings p0);
}
