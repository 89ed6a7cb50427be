package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base for a title and subtitle. It passes 2 and requires setStrings, though only colors is
 * declared here.
 */
public abstract class TwoTextStringsBindingBase extends r4.i_2 {
    public final TextView subtitleText;
    public final TextView titleText;
    public Colors colors;



    /**
     * The parameters run title then subtitle, the reverse of the field declarations.
     */
    public TwoTextStringsBindingBase(View _root, TextView titleText, TextView subtitleText) {
        super(_root, 2, null);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
