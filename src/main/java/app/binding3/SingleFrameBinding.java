package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.BackgroundBindingAdapter;

/**
 * Binds a frame whose background comes from the colors grouped background.
 */
public final class SingleFrameBinding extends ColoredItemBinding2 {
    public long m_dirtyFlags;
    public final FrameLayout frameLayout;

    public SingleFrameBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 1, null));
    }

    private SingleFrameBinding(View root, Object[] bindings) {
        super(root, 1, null);
        this.m_dirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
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
        Colors colors = this.colors;
        int backgroundColor = 0;
        // With a null colors the background is set to colour 0.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "groupedBackground");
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
}
