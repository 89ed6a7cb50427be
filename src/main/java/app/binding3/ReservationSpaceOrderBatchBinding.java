/*
 * Colours the FrameLayout container of a reservation order batch layout with the window background
 * from a Colors model. The constructor passes 1 and null to the base, keeps slot 1 as container,
 * stores itself on the root and marks 0x2 dirty. setColors and j() raise 0x1 under the object
 * lock. d() takes and clears the bits and repaints when 0x1 or 0x2 is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BackgroundBindingAdapter;
import com.galritro.app.R;

public final class ReservationSpaceOrderBatchBinding extends ColorsBaseBinding3 {
    /**
     * Two ids go to slots 2 and 3. h gets a size of 4, and only slots 0 and 1 are read.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.reservation_space_order_batch_recycler_view, 2);
        viewIdMap.put(R.id.reservation_space_order_batch_button, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout container;

    public ReservationSpaceOrderBatchBinding(@NonNull View root) {
        this(root, r4.i_2.h(root, 4, viewIdMap));
    }
    private ReservationSpaceOrderBatchBinding(@NonNull View root, @NonNull Object[] bindings) {
        // No views are handed to the base constructor. Slot 0 only has its tag cleared.
        super(root, 1, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 passes the mask 0x3 in d(), so the first pass paints.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // colors.windowBackground
        int ColorsWindowBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Colors != null) {
                // read colors.windowBackground
                ColorsWindowBackground = Colors.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This adapter takes the colour first and the view second.
            BackgroundBindingAdapter.setBackgroundColor(ColorsWindowBackground, this.container);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
