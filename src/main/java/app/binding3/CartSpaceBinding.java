/*
 * Paints one frame with the grouped background color of a Colors object. setColors, onFieldChange
 * and invalidateAll set bits in a lock-guarded dirty mask and ask for a rebind. executeBindings
 * later takes and clears that mask under the same lock and sets the background only if bit 0x1 or
 * 0x2 is set. The Colors object is observed through local slot 0.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a frame whose background comes from the colors grouped background.
 */
public final class CartSpaceBinding extends CartSpaceBindingBase {
    public long m_dirtyFlags;
    public final FrameLayout frameLayout;

    public CartSpaceBinding(View root) {
        // With no id table, only tagged views are mapped, and the frame lands at index 0.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private CartSpaceBinding(View root, Object[] bindings) {
        super(root, 1, null);
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 requests the first full bind; bit 1 marks a colors change, giving mask 3.
            this.m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        // Read once, so the lookup and the write below use the same object.
        Colors colors = this.colors;
        int backgroundColor = 0;
        // With a null colors the background is set to colour 0.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(getRoot().getContext(), "groupedBackground");
        }
        // Example: after setColors the flags are 1, and 1 & 3 is nonzero, so the frame is
        // repainted.
        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setColors registers. Other slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Only field id 0, the whole object, dirties the colors bit.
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
        // Registers on slot 0 before the field is stored, so that changes are observed.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
