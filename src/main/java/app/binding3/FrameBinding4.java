/*
 * Abstract base for a layout around one FrameLayout. It passes root, 1 and null to r4.i_2, keeps
 * the frame, and leaves colour handling to setColors in subclasses.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

abstract public class FrameBinding4 extends r4.i_2 {
    public final FrameLayout frame;

    public FrameBinding4(@Nullable View root , FrameLayout frame) {
        super( root , 1, null );
        this.frame = frame;
    }
    abstract public void setColors(@Nullable Colors colors);
}
