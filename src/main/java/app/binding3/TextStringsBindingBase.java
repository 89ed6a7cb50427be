package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base for a title and subtitle that passes 2 for colors and strings. Strings are stored by
 * subclasses, not here.
 */
public abstract class TextStringsBindingBase extends r4.i_2 {
    public final TextView subtitleText;
    public final TextView titleText;
    public Colors colors;



    public TextStringsBindingBase(View _root, TextView titleText, TextView subtitleText) {
        super(_root, 2, null);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
