/*
 * Abstract binding base for a ticket summary whose container, image, title, subtitle and action
 * text views and price view are public final fields, plus a Colors value with an abstract setter.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class TicketSummaryBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public final FrameLayout container;
    public final ImageView imageView;

    public final AppCompatTextView actionView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public final TextView priceView;

    /**
     * Views are assigned by position, so callers must pass the action view last, after the price
     * view; the base class tracks one local field.
     */
    public TicketSummaryBinding(View root, FrameLayout container, ImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, TextView priceView, AppCompatTextView actionView) {
        super(root, 1, null);
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.actionView = actionView;
    }

    public Colors colors;
}
