/*
 * Binds a FrameLayout container that holds a TimeView, tracking colour and string changes in
 * mDirtyFlags with bits 1 and 2, plus a full-bind bit 4 set by the constructor. executeBindings
 * only clears the mask and writes nothing to the views, and the two setters take no action. The
 * bits therefore matter only to hasPendingBindings, which reports true between a field change and
 * the next pass.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.TimeView;
import com.galritro.app.R;
import databinding.ViewDataBinding;

public final class TimePassBinding extends FrameColorsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slot 1 of the two-slot mapped array is the TimeView, found by its id; slot 0 is the
        // container passed to the parent.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.time_pass_view, 1);
    }

    public TimePassBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, sViewsWithIds));
    }

    private TimePassBinding(View root, Object[] mapBindings) {
        super(root, (FrameLayout) mapBindings[0]);
        this.mDirtyFlags = -1L;
        TimeView timePassView = (TimeView) mapBindings[1];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 keeps hasPendingBindings true until the first executeBindings clears it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int dirtyFlags, Object object) {
        // Local field 0 is treated as Colors and field 1 as LocalizableStrings; each sets its bit
        // and returns true only when dirtyFlags is 0.
        switch (localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                return onColorsChanged(dirtyFlags);
            case 1:
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                if (dirtyFlags != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {}

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * Marks bit 1 for local field 0, but only when dirtyFlags is 0.
     */
    public final boolean onColorsChanged(int dirtyFlags) {
        if (dirtyFlags != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }
}
