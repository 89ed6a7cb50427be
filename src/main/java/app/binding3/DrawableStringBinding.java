/*
 * Base binding that takes Colors, Drawables and LocalizableStrings through abstract setters but
 * keeps only the Colors value as a field. The constructor forwards root, local field count and
 * binding component unchanged.
 */
package app.binding3;

import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.ViewDataBinding;

public abstract class DrawableStringBinding extends ViewDataBinding {
    public Colors colors;
    
    public abstract void setColors(Colors colors);
    public abstract void setDrawables(Drawables drawables);
    public abstract void setStrings(LocalizableStrings strings);
    
    public DrawableStringBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
