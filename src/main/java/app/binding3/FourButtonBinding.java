/*
 * Abstract base holding four Material buttons and a container, plus the strings and colors
 * variables that subclasses bind to them. The constructor passes 2 as the local field count to
 * BaseBinding with no extra object, and subclasses must implement both setters.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import databinding.BaseBinding;

public abstract class FourButtonBinding extends BaseBinding {

    // variables
    public LocalizableStrings strings;
    public Colors colors;
    // views
    public final MaterialButton firstButton;
    public final LinearLayout container;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;

    public FourButtonBinding(View root, MaterialButton firstButton, LinearLayout container,
            MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton) {
        super(root, 2, null);
        this.firstButton = firstButton;
        this.container = container;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
