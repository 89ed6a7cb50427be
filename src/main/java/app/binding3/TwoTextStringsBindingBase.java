/*
 * Abstract ViewDataBinding base with title and subtitle TextViews and a Colors field, declaring
 * two local fields and a null component. setColors and setStrings are abstract, and no strings
 * field is declared here.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoTextStringsBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public Colors colors;



    public TwoTextStringsBindingBase(View _root, TextView titleText, TextView subtitleText) {
        super(null, _root, 2);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
