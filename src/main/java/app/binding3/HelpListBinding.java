/*
 * Binds a theme Colors object to the root FrameLayout of a help list screen, which holds a
 * swipe-refresh layout and a recycler view, and paints the root with groupedBackground. The object
 * arrives through setColors, which registers it in slot 0, stores it in the ColorsSecondaryBinding
 * field, marks bit 0x1 and requests a rebind. Change events from that slot with field id 0 set the
 * same bit. executeBindings snapshots and clears the flags and repaints the root whenever the
 * colors bit or the initial bit 0x2 is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class HelpListBinding extends ColorsSecondaryBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.help_list_swipe_refresh_layout, 1);
        viewIds.put(R.id.help_list_recycler_view, 2);
    }
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public HelpListBinding(final View root) {
        // Three slots with viewIds values 1 and 2; only slot 0, the root FrameLayout, is kept.
        this(root, mapBindings(root, 3, viewIds));
    }

    private HelpListBinding(final View root, final Object[] bindings) {
        super(root, 1, null);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root's plain tag; the binding itself is then stored under R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit is set, so the first pass repaints even if setColors is never
            // called.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps a concurrent setColors bit from
            // being wiped unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int androidColorsGroupedBackgroundColor;
        final Colors colors = this.colors;
        // For example, flags 1, 2 or 3 all give dirty = true, and 0 gives false and skips the
        // write.
        dirty = (dirtyFlags & 3L) != 0L;
        androidColorsGroupedBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "groupedBackground") : 0;
        if (dirty) {
            BackgroundBindingAdapter.setBackgroundColor(androidColorsGroupedBackgroundColor, this.rootLayout);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        boolean dirtyFlag = false;
        // Slot 0 is the only registered slot, so any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        final Colors colors =  (Colors) value;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                dirtyFlag = true;
            }
        }
        return dirtyFlag;
    }

    @Override
    public void setColors(final Colors colors) {
        // Slot 0 here matches the slot that onFieldChange accepts.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
