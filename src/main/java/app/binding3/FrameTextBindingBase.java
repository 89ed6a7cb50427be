/*
 * Abstract base keeping two FrameLayouts, a TextView, a MaterialButton and a LinearLayout in final
 * fields, plus colors and strings fields this class never writes. Its constructor passes the root
 * to r4.i_2 with 2 and a null third argument, then stores the views in parameter order. setColors
 * and setStrings are abstract.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FrameTextBindingBase extends r4.i_2 {
    public final FrameLayout frame;
    public final TextView label;
    public final FrameLayout secondaryFrame;
    public final MaterialButton button;
    public final LinearLayout container;

    public Colors colors;
    public LocalizableStrings strings;



    public FrameTextBindingBase(View _root, FrameLayout frame, TextView label,FrameLayout secondaryFrame,MaterialButton button,LinearLayout container) {
        super(_root, 2, null);
        this.frame = frame;
        this.label = label;
        this.secondaryFrame = secondaryFrame;
        this.button = button;
        this.container = container;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
