/*
 * Base class holding a Material action button plus title and subtitle text views, all set once in
 * the constructor, and a public Colors field. Each subclass decides in setColors how the colors
 * reach these views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ColoredActionBinding extends r4.i_2 {
    public Colors colors;
    public final MaterialButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public ColoredActionBinding(View root, MaterialButton actionButton, TextView titleView, TextView subtitleView) {
        super(root, 2, null);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);
}
