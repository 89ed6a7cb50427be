/*
 * Abstract base that forwards the root view, local field count and binding component to r4.i_2
 * unchanged. Subclasses must accept a Colors object and a LocalizableStrings object through the
 * two setters.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsAndStringsBinding extends r4.i_2 {

    public ColorsAndStringsBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public abstract void setColors(final Colors colors);

    public abstract void setStrings(final LocalizableStrings strings);
}
