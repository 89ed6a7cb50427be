/*
 * Sets the background of the frame that holds a swipe-refresh layout and its recycler view, using
 * windowBackground from a bound Colors object. The constructor gets three views from mapBindings
 * and marks the first bind as pending with bit 0x2. bindColors and onFieldChange add bit 0x1.
 * executeBindings swaps the bits out under the lock and applies the color when either bit was set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchesBinding extends ContentBinding {
    public long dirtyFlags;
    public final FrameLayout swipeContainer;

    /**
     * Maps view ids to array slots: the swipe-refresh layout is at 1 and the recycler view at 2,
     * while slot 0 is the root frame.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public MerchesBinding(View view) {
        super(view, 1, null);
        // The array has three slots, so indexes 0 to 2 are valid below.
        final Object[] values = mapBindings(view, 3, MerchesBinding.idToIndexMap);
        final RecyclerView merchesRecyclerView = (RecyclerView) values[2];
        final SwipeRefreshLayout merchesSwipeRefreshLayout = (SwipeRefreshLayout) values[1];
        // -1 sets every bit until the locked assignment below narrows it to 0x2.
        this.dirtyFlags = -1;

        this.swipeContainer = (FrameLayout) values[0];
        this.swipeContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.merches_swipe_refresh_layout, 1);
        idToIndexMap.put(R.id.merches_recycler_view, 2);
    }

    @Override
    public void bindColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Announces property id 1 to listeners after the flag is set, then requests a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A bindColors call made during the color
        // lookup sets 0x1 again, which leaves it for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int swipeContainerColor = 0;
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            swipeContainerColor = colors.getColor(root.getContext(), "windowBackground");
        }

        // Null colors still reach the adapter, with color 0.
        if ((dirtyFlags & 0x3) != 0) {
            app.binding.BackgroundBindingAdapter.setBackgroundColor(swipeContainerColor, swipeContainer);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors colorsChanged = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
}
