/*
 * Abstract binding base for a layout driven by a Colors and a LocalizableStrings value; each has a
 * public field and an abstract setter, and the constructor only forwards root, local field count
 * and binding component upward.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);


    public DetailBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public Colors colors;

    public LocalizableStrings strings;
}
