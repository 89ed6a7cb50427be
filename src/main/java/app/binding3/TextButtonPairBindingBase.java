/*
 * Abstract base holding a title TextView and primary and secondary MaterialButtons, all fixed at
 * construction, plus public colors and strings values; subclasses supply setColors and setStrings.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TextButtonPairBindingBase extends r4.i_2 {

    public Colors colors;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public LocalizableStrings strings;
    public final TextView titleView;

    public TextButtonPairBindingBase(View root, TextView titleView, MaterialButton primaryButton, MaterialButton secondaryButton) {
        super(root, 2, null);

        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
