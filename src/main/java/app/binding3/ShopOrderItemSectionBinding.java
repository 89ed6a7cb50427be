/*
 * Colors a frame and a text view from a Colors object: the frame gets the window background as a
 * drawable, and the text view gets the tertiary text color. setColors and change events set bit 1,
 * while the constructor and invalidateAll set bit 2. executeBindings clears the flags under the
 * lock, then applies both colors when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

public final class ShopOrderItemSectionBinding extends ShopOrderItemSectionBindingBase {
    public long m_dirtyFlags;
    public final FrameLayout frameLayout;

    public ShopOrderItemSectionBinding(View root) {
        // Two slots and no id map: the frame comes back at index 0 and the text view at index 1,
        // which goes to the base class.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private ShopOrderItemSectionBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass apply both colors.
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
        Colors colors = this.colors;
        int backgroundColor = 0;
        int textColor = 0;
        // Mask 3 is bits 1 and 2; null colors leave both values at 0, yet they are still applied.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
            textColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
        }
        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.textView.setTextColor(textColor);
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
            // This is the same state the constructor sets, so the next executeBindings reapplies
            // both colors.
            m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            // Only the colors id is handled; a non-Colors value under it throws
            // ClassCastException, and other ids return false.
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
