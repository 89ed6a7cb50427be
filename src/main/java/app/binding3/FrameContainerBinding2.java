package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;

/**
 * Base for a single frame container; holds no colours field itself.
 */
public abstract class FrameContainerBinding2 extends androidx.databinding.ViewDataBinding {

    public final FrameLayout container;

    public FrameContainerBinding2(View _root, FrameLayout container
                              ) {
        // One local field is observed.
        super(null, _root, 1);
        this.container = container;
    }

    public abstract void setColors( Colors Colors);

}
