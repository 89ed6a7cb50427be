/*
 * Abstract binding base for a footer with a container, an action button and title and subtitle
 * text views as public final fields, plus a Colors value whose setter subclasses implement.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);


    public final FrameLayout container;
    public final MaterialButton actionButton;
    public final TextView subtitleView;
    public final TextView titleView;


    /**
     * Tells the base class to track one local field with no binding component; views are assigned
     * by position, so callers must keep this parameter order.
     */
    public FooterBinding(View root, FrameLayout container, MaterialButton actionButton, TextView subtitleView, TextView titleView) {
        super(root, 1, null);
        this.container = container;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public Colors colors;
}
