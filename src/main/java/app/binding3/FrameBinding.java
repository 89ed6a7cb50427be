package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Abstract binding base exposing a single FrameLayout, passing the root view and the count 2 to
 * its superclass.
 */
public abstract class FrameBinding extends r4.i_2 {
    public final FrameLayout frame;

    public FrameBinding(View view, FrameLayout frame) {
        super(view, 2, null);
        this.frame = frame;
    }
}
