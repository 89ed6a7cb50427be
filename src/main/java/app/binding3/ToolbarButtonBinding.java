/*
 * Abstract base holding a toolbar, a container and a Material button alongside colors and strings
 * variables, with two local field slots passed to BaseBinding.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.BaseBinding;

public abstract class ToolbarButtonBinding extends BaseBinding {

    // variables
    public Colors colors;
    public LocalizableStrings strings;
    // views
    public final MaterialButton button;
    public final LinearLayout container;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order, so subclasses must pass the views as
     * container, toolbar, button.
     */
    public ToolbarButtonBinding(View root, LinearLayout container, Toolbar toolbar, MaterialButton button) {
        super(root, 2, null);
        this.button = button;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
