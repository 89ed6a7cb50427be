/*
 * Abstract binding base for a toolbar row, holding a LinearLayout container, left and right
 * MaterialButtons and a Toolbar as public final fields, plus Colors and LocalizableStrings values
 * with abstract setters.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.ViewDataBinding;

public abstract class ToolbarBinding5 extends ViewDataBinding {

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);

    public final LinearLayout container;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final Toolbar toolbar;

    public ToolbarBinding5(View root, LinearLayout container, MaterialButton leftButton, MaterialButton rightButton, Toolbar toolbar) {
        // Tells the base class to track two local fields and passes no binding component.
        super(root, 2, null);
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
    }

    public Colors colors;

    public LocalizableStrings strings;

}
