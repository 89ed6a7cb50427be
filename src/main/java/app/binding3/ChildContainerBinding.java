/*
 * Keeps one frame's background in step with a Colors object through dirty bits. The constructor
 * sets bit 2 and requests a rebind, while setColors and change events from the registered colors
 * set bit 1. executeBindings takes and clears the bits under the lock, then applies the color.
 * hasPendingBindings reports whether any bit is still waiting, including the initial one before
 * the first pass.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.BackgroundBindingAdapter;

/**
 * Binds a frame whose background takes the windowBackground of the colors set on it.
 */
public final class ChildContainerBinding extends ViewBaseBinding {
    /**
     * Maps the child container's id to index 1 of the array that mapBindings fills; index 0 holds
     * the frame.
     */
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_questionnaire_child_container, 1);
    }

    public ChildContainerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 2, sViewsWithIds));
    }

    private ChildContainerBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // The remaining bound view is only type-checked.
        FrameLayout childContainer = (FrameLayout) bindings[1];
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 forces the first executeBindings to apply the background even if setColors is
            // never called.
            this.m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setColors arriving during
        // binding sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        // Mask 3 covers bit 1 (colors) and bit 2 (initial pass); for example, after a setColors
        // call alone the flags are 1, and 1 & 3 is nonzero.
        if ((dirtyFlags & 3L) != 0L) {
            // Null colors leave the background at colour 0.
            if (colors != null) {
                backgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
            }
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
            {
                Colors colors = (Colors) object;
                // A colors change at slot 0 sets bit 1, which reapplies the background.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public final void setColors(Colors colors) {
        // Registering in slot 0 routes later change events from this colors object to case 0 of
        // onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final FrameLayout frameLayout;
    public Colors colors;
}
