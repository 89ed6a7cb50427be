/*
 * Abstract binding base holding a FrameLayout and a RoundFrameLayout, both final and set once by
 * the subclass constructor. It passes binding count 1 to the base constructor and leaves setColors
 * abstract for subclasses to implement.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.RoundFrameLayout;
import databinding.ViewDataBinding;

public abstract class FrameRoundBindingBase extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final RoundFrameLayout roundFrameLayout;

    public FrameRoundBindingBase(View root, FrameLayout frameLayout,
        RoundFrameLayout roundFrameLayout) {
        super(root, 1, null);
        this.frameLayout = frameLayout;
        this.roundFrameLayout = roundFrameLayout;
    }

    public abstract void setColors(Colors colors);
}
