/*
 * Abstract binding base declaring Colors and LocalizableStrings setters with an mColors field; its
 * constructor reorders its arguments into the androidx ViewDataBinding order of binding component,
 * root, local field count.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);

    public HeaderBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public Colors mColors;
}
