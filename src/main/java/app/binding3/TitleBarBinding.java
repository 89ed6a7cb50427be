/*
 * Abstract binding base for a title bar exposing its title text view and Toolbar as public final
 * fields, with a Colors value set through an abstract setter; one local field is tracked.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;

import databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public final TextView titleView;
    public final Toolbar toolbar;

    public TitleBarBinding(View root, TextView titleView, Toolbar toolbar) {
        super(root, 1, null);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public Colors colors;

}
