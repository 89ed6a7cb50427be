/*
 * Abstract base holding a Colors reference, a LocalizableStrings reference, and a toolbar with a
 * row of three material buttons. All views are passed in by a subclass constructor and are fixed
 * once set. Subclasses implement setColors and setStrings.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarBinding3 extends r4.i_2 {

    // variables

    public Colors colors;

    public LocalizableStrings strings;

    public final MaterialButton firstButton;
    public final LinearLayout buttonRow;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final Toolbar toolbar;

    public ToolbarBinding3(View root, MaterialButton firstButton,
                           LinearLayout buttonRow, MaterialButton secondButton,
                           MaterialButton thirdButton, Toolbar toolbar) {
        super(root, 2, null);
        this.firstButton = firstButton;
        this.buttonRow = buttonRow;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
    }

    // setters

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}
