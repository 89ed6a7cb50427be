/*
 * Binds a Colors object to a LinearLayout that wraps an orders RecyclerView and paints the layout
 * with the "groupedBackground" color. setColors and invalidateAll set bits 0x1 and 0x2 of
 * mDirtyFlags and request a rebind. onFieldChange turns a change on the registered Colors into bit
 * 0x1. executeBindings snapshots and clears the flags under the lock and repaints when either bit
 * is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class ShopListShopOrdersBinding extends ShopListShopOrdersBindingBase {

    /**
     * The recycler view lands at index 1 of the two-entry bindings array, and the layout at index
     * 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_list_shop_orders_recycler_view, 1);
    }
    public long mDirtyFlags = -1L;

    public ShopListShopOrdersBinding(View root ) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ShopListShopOrdersBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Type-checks a mapped view that is not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starting with the full-rebind bit makes the first pass paint the background.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the colors dirty; other ids return false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change made mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsGroupedBackground = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // After setColors the flags are 0x1, and 0x1 & 0x3 = 0x1, so the color is read. With
            // null colors it stays 0 and the background becomes transparent.
            if(colors != null) {
                // read colors.getColor(getRoot().getContext(), "groupedBackground")
                androidColorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsGroupedBackground));
        }
    }
    public final LinearLayout layout;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 is the slot that onFieldChange routes to the colors handler.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so assigning it is enough to force a repaint.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id, so the caller learns that this layout has no
        // such variable.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
