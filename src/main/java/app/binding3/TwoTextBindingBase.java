/*
 * Abstract ViewDataBinding base holding title and subtitle TextViews with a Colors field. It
 * declares one local field with a null component, and setColors is abstract.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public Colors colors;



    public TwoTextBindingBase(View _root, TextView titleText, TextView subtitleText) {
        super(null, _root, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

}
