/*
 * Gives a single frame the grouped background color from a Colors object, using the androidx data
 * binding adapters to set it as a drawable. setColors and change events set bit 1, while the
 * constructor and invalidateAll set bit 2. executeBindings clears the flags under the lock and
 * reapplies the background when either bit is set. setVariable is the generic entry point that
 * routes the colors variable to setColors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

public final class ShopCartSpaceBinding extends ColorOnlyBinding {
    public long m_dirtyFlags;
    public final FrameLayout frameLayout;

    public ShopCartSpaceBinding(View root) {
        // One slot with no id map: the layout's single bound view, the frame, comes back at index
        // 0.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ShopCartSpaceBinding(View root, Object[] bindings) {
        super(root, 1, null);
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass apply the background even without setColors.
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
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(getRoot().getContext(), "groupedBackground");
        }
        if ((dirtyFlags & 3L) != 0L) {
            // convertColorToDrawable wraps the int, so null colors yield a drawable of color 0.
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
            // Resets to bit 2 only, the same state the constructor leaves, so the next pass
            // reapplies the background.
            m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            // A value of another type under this id throws ClassCastException; any other id
            // returns false and changes nothing.
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
