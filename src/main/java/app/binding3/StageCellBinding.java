/*
 * Wraps a timetable stage cell built from several root views, exposing its FrameLayout and
 * RoundFrameLayout through the superclass. The view array is filled from all the roots with help
 * from viewIdIndex, and the image and title slots are cast but not kept. Dirty bit 2 marks the
 * first bind and bit 1 a j callback for field 0 element 0. d() touches no views and only clears
 * the flags.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.galritro.app.R;

public final class StageCellBinding extends FrameRoundBindingBase {
    /**
     * Slots 2 and 3 are keyed by layout id; slots 0 and 1 are read as the round frame and the
     * frame.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.timetable_stage_cell_image, 2);
        viewIdIndex.put(R.id.timetable_stage_cell_title, 3);
    }

    public StageCellBinding(View[] roots) {
        this(roots, r4.i_2.i(roots, 4, viewIdIndex));
    }
    private StageCellBinding(View[] roots, Object[] bindings) {
        // The first root is the one passed up as the binding root.
        super(roots[0], (FrameLayout)bindings[1], (RoundFrameLayout)bindings[0]);
        ImageView image = (ImageView)bindings[2];
        AppCompatTextView title = (AppCompatTextView)bindings[3];
        this.frameLayout.setTag((Object)null);
        this.roundFrameLayout.setTag((Object)null);
        this.l(roots);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.k();
    }


    @Override
    public final void d() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean j(int localFieldId, int elementId, Object value) {
        switch(localFieldId) {
            case 0: {
                Colors colors = (Colors)value;
                if (elementId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors value) {
    }
}
