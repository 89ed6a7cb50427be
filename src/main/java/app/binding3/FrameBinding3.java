/*
 * Abstract base holding a single FrameLayout view; it passes one local field slot and no extra
 * object to BaseBinding.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import databinding.BaseBinding;

public abstract class FrameBinding3 extends BaseBinding {

    // views
    public final FrameLayout frameLayout;

    public FrameBinding3(View root, FrameLayout frameLayout) {
        super(root, 1, null);
        this.frameLayout = frameLayout;
    }
}
