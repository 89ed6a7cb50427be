/*
 * Abstract binding base holding title, subtitle and detail TextViews and a public Colors field,
 * with one observable local field slot and no binding component; concrete subclasses implement
 * setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

public abstract class LabelsColorsBinding extends androidx.databinding.ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    public Colors colors;
    public abstract void setColors(Colors colors);

    public LabelsColorsBinding(View view, TextView titleView, TextView subtitleView, TextView detailView) {
        super(null, view, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
