/*
 * Abstract binding base holding a material button, a title and a subtitle text view, plus a Colors
 * field. The views are fixed at construction, and the concrete binding must implement both
 * setColors and setStrings.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextsBinding2 extends r4.i_2 {

    public final MaterialButton primaryButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public Colors mColors;

    public ButtonTextsBinding2(View _root, MaterialButton primaryButton, TextView titleView, TextView subtitleView
                               ) {
        // The 2 goes to the same superclass parameter that ColorsBaseBinding3 passes as
        // _localFieldCount.
        super(_root, 2, null);
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors( Colors Colors);

    public abstract void setStrings( LocalizableStrings Strings);

}
