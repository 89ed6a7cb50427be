/*
 * Abstract ViewDataBinding base with a Colors field and abstract setters for colors and strings,
 * though no strings field is declared here. The constructor reorders its arguments to match
 * ViewDataBinding's order of component, root and local field count.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsOnlyBindingBase extends androidx.databinding.ViewDataBinding {
    public Colors colors;


    public ColorsStringsOnlyBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
