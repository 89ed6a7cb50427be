/*
 * Abstract base keeping two TextViews, first and second, and a Colors field; the root goes to
 * r4.i_2 with 2 and a null third argument.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextColorBindingBase extends r4.i_2 {
    public final TextView secondText;
    public final TextView firstText;
    public Colors colors;



    public TwoTextColorBindingBase(View _root, TextView firstText, TextView secondText) {
        super(_root, 2, null);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(Colors colors);

}
