package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

/**
 * Paints the background of a layout holding the orders list; 0x1 is the colours bit, 0x2 the
 * initial bind.
 */
public final class ShopOrdersRecyclerBinding extends ColorsOnlyBindingC {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is mapped by id to slot 1, after the root layout at slot 0.
        sViewsWithIds.put(R.ViewIds.shop_list_shop_orders_recycler_view, 1);
    }
    public long mDirtyFlags = -1L;

    public ShopOrdersRecyclerBinding(View root ) {
        // Two slots, enough for indices 0 and 1.
        this(root, r4.i_2.h(root, 2, sViewsWithIds));
    }

    private ShopOrdersRecyclerBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Type-checks a mapped view that is not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // The initial bit alone passes the 0x3 mask, so the background is set once at
            // creation.
            mDirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset atomically so no change is lost between read and update.
            mDirtyFlags = 0;
        }
        int androidColorsGroupedBackground = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // With no colours the background becomes colour value 0.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "groupedBackground")
                androidColorsGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            ViewBackgroundAdapter.setBackgroundColor(androidColorsGroupedBackground, this.layout);
        }
    }
    public final LinearLayout layout;

    @Override
    public final void setColors(Colors colors) {
        // Observation of slot 0 moves to the new object before the field is replaced.
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
