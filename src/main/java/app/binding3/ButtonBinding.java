/*
 * Holds a MaterialButton together with the Colors and LocalizableStrings a subclass binds to it.
 * The constructor fixes the local field count at 2, one for each of those variables, and passes no
 * binding component.
 */
package app.binding3;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public Colors colors;
    public LocalizableStrings strings;
    
    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
    
    public ButtonBinding(View root, MaterialButton custombutton) {
        super(root, 2, null);
        this.button = custombutton;
    }
}
