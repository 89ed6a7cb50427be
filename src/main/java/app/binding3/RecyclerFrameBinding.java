/*
 * Sets the window background color, read from a Colors object, on a frame; the swipe refresh
 * layout and recycler view are only looked up. setColors and colors change events set bit 1 of
 * m_dirtyFlags, and the constructor sets bit 2. executeBindings clears the flags under the lock
 * and reapplies the color when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.BackgroundBindingAdapter;

public final class RecyclerFrameBinding extends ColoredCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;
    public final FrameLayout frameLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh layout and recycler view map to indexes 1 and 2, while index 0 is the
        // frame.
        sViewsWithIds.put(R.id.congestions_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.congestions_recycler_view, 2);
    }

    public RecyclerFrameBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
    }

    private RecyclerFrameBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // The remaining bound views are only type-checked.
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass apply the color even if setColors never runs.
            this.m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags together under the lock keeps a change made during binding
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        // Mask 3 is bits 1 and 2; for example, flags 1 after setColors(null) give a nonzero mask
        // and a background of 0.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "windowBackground");
        }
        if ((dirtyFlags & 3L) != 0L) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.frameLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Other field ids return false and mark nothing dirty.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 ties this colors object's change events to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
