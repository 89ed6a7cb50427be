/*
 * Paints the swipe-to-refresh layout of a list screen with the "groupedBackground" color from a
 * Colors value. setColors and onFieldChange set bits in dirtyFlags, and executeBindings takes and
 * clears them before applying the color. Bit 0x1 means colors changed, 0x2 a change in local field
 * 1, and 0x4 a full pass, set by the constructor and invalidateAll.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

public final class FragmentUserAccountBinding extends SwipeListBinding {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;

        int colorsColorPrimaryGroupTertiaryBackground = 0;

        // Mask 0x5 is the colors bit plus the full-pass bit; after the constructor the flags are
        // 0x4, and 0x4 & 0x5 = 4, so the color is looked up.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupTertiaryBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With colors null the value stays 0, giving a fully transparent ColorDrawable.
            swipeRefreshLayout.setBackground(new ColorDrawable(colorsColorPrimaryGroupTertiaryBackground));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onColorsChanged(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors as local field 0 so its change notifications reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final boolean onColorsChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {

        idIndexMap.put(R.id.user_account_recycler_view, 2);

    }

    public FragmentUserAccountBinding(View root) {
        // Each argument comes from its own mapBindings call over 3 slots; slot 0 is the container
        // and slot 1 the refresh layout, while the recycler view sits at index 2.
        super(root, (FrameLayout) ViewDataBinding.mapBindings(null, root, 3, null, idIndexMap)[0], (SwipeRefreshLayout) ViewDataBinding.mapBindings(null, root, 3, null, idIndexMap)[1]);
        this.container.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing other pending bits; 0x4 alone still passes the
            // 0x5 test, so the background is reapplied.
            dirtyFlags = 0x4L;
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
