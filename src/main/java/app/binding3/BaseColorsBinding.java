/*
 * Abstract binding base that keeps the current Colors palette in a public field and requires each
 * subclass to accept both a Colors palette and LocalizableStrings through setters.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.BindingBase;

public abstract class BaseColorsBinding extends BindingBase {

    public Colors colors;

    public BaseColorsBinding(final View view, final int n, final Object o) {
        super(view, n, o);
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
