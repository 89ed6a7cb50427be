/*
 * Abstract base for a binding that keeps a MaterialButton and two TextViews, all final and
 * supplied once by the subclass constructor, plus a public colors field. It passes count 2 to the
 * base constructor, and each concrete subclass must implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView titleView;
    public final TextView subtitleView;

    public Colors colors;

    public ButtonTextBindingBase(View root, MaterialButton button,
        TextView titleView, TextView subtitleView) {
        super(root, 2, null);
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setColors(Colors colors);
}
