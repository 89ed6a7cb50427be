/*
 * Abstract base that forwards its constructor arguments to r4.i_2 and keeps the current
 * LocalizableStrings and Colors in public fields. Subclasses fill those fields through the two
 * abstract setters.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsHolderBinding extends r4.i_2 {

    public LocalizableStrings strings;
    public Colors colors;

    public ColorsStringsHolderBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public abstract void setColors(final Colors colors);

    public abstract void setStrings(final LocalizableStrings strings);
}
