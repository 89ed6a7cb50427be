/*
 * Abstract base that holds a Colors field and a FrameLayout container, built with one binding
 * field and a null component; subclasses must implement setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import databinding.ViewDataBinding;

abstract public class ThemedFrameBinding extends ViewDataBinding {
    public Colors colors;
    public final FrameLayout container;

    public ThemedFrameBinding(final View root, final FrameLayout container) {
        super(root, 1, null);
        this.container = container;
    }

    abstract public void setColors(Colors colors);
}
