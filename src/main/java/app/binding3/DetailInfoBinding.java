/*
 * Abstract binding base that keeps one button and five text views handed in by a subclass, along
 * with a Colors field, and declares setColors and setStrings for subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DetailInfoBinding extends r4.i_2 {

    public abstract void setColors(final Colors colors);
    public abstract void setStrings(final LocalizableStrings strings);

    public DetailInfoBinding(final View $refs, final MaterialButton button, final TextView titleView, final TextView subtitleView, final TextView priceView, final TextView detailView, final TextView footerView) {
        // The superclass always gets a fixed 2 and null here rather than values from the caller,
        // so every subclass shares these two arguments.
        super($refs, 2, null);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public final MaterialButton button;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView detailView;
    public final TextView footerView;
    public Colors colors;
}
