/*
 * Abstract binding base that keeps two text views from one layout and a colors field, leaving
 * setColors to subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextBinding extends r4.i_2 {

    public final TextView primaryText;
    public final TextView secondaryText;
    public Colors colors;

    public TwoTextBinding(View view, TextView primaryText, TextView secondaryText) {
        super(view, 1, null);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(Colors object);

}
