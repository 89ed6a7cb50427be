/*
 * Abstract base carrying both a Colors field and a LocalizableStrings field, with an abstract
 * setter for each. Its constructor passes the root, the local field count and the component to
 * r4.i_2 in the same order.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsBindingBase extends r4.i_2 {
    public Colors colors;
    public LocalizableStrings strings;


    public ColorsStringsBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
