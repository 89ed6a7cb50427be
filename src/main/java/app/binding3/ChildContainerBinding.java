package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;
import app.binding.BackgroundBindingAdapter;

/**
 * Binds a frame whose background is always set to colour 0, whatever the colors are.
 */
public final class ChildContainerBinding extends ViewBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_questionnaire_child_container, 1);
    }

    public ChildContainerBinding(View root) {
        // The array size 2 covers the root at slot 0 and the child container at slot 1.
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
            // Bit 2 makes the first executeBindings apply the background.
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
        // No colors value is read here, so every rebind writes 0 to the frame background.
        int backgroundColor = 0;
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
            {
                Colors colors = (Colors) object;
                // A colors change at slot 0 still sets bit 1, which leads to writing 0 again.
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

    public final FrameLayout frameLayout;
}
