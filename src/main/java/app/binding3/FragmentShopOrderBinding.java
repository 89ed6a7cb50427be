/*
 * Binds the shop order screen's colors: windowBackground fills the list background and
 * navigationBarBackground fills the toolbar. setColors, or a whole-object change in the observed
 * colors, sets dirty bit 1, and the constructor and invalidateAll set bit 4. executeBindings
 * clears the bits under the lock and reapplies both colors when bit 1 or bit 4 is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class FragmentShopOrderBinding extends ToolbarListBinding {
    public static final SparseIntArray SHOP_VIEW_IDS = new SparseIntArray();

    static {
        // Maps the swipe refresh layout's id to slot 3 of the 4-slot array that mapBindings
        // returns.
        SHOP_VIEW_IDS.put(R.id.shop_order_swipe_refresh_layout, 3);
    }

    public long mDirtyFlags = -1L;

    public FragmentShopOrderBinding(View view) {
        this(view, mapBindings(null, view, 4, null, SHOP_VIEW_IDS));
    }

    private FragmentShopOrderBinding(View view, Object[] bindings) {
        // Slot 2 holds the list and slot 1 the toolbar. The root layout in slot 0 is not kept in a
        // field; only its tag is cleared.
        super(
                view,
                (RecyclerView) bindings[2],
                (Toolbar) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 forces the first pass to read and apply the colors.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int windowBackground = 0;
        int navigationBarBackground = 0;
        // Mask 5 covers bits 1 and 4. Flags of 2, set by onFieldChange for local field 1, give 2 &
        // 5 = 0, so they are cleared without any view change.
        if ((dirtyFlags & 5) != 0) {
            // Null colors leave both values at 0, which is still set as the background.
            if (colors != null) {
                // read colors
                windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                navigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.recyclerView.setBackground(new ColorDrawable(windowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(navigationBarBackground));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 holds the colors, field 1 the strings
        switch (localFieldId) {
            case 0: {
                return updateColorsFlag(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the colors as local field 0 so their own change notifications reach
        // onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    public final boolean updateColorsFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, which matches mask 5 and so reapplies both colors.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted; any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
