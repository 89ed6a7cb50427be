/*
 * Applies the groupedBackground color of a Colors theme to a reservations screen's FrameLayout
 * container and its RecyclerView. setColors, or a change reported for local field 0, sets 0x1, and
 * the constructor sets 0x2. d() takes and clears the flags and sets both backgrounds whenever
 * either bit is set.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class ReservationsBinding extends RecyclerBinding4 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The swipe-refresh layout's id takes slot 2 of the three-slot array; slots 0 and 1 are
        // cast by position.
        viewIndexes.put(R.id.reservations_swipe_refresh_layout, 2);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;


    public ReservationsBinding(View root) {
        this(root, h(root, 3, viewIndexes));
    }

    private ReservationsBinding(View root, Object[] bindings) {
        // Slot 0 becomes the container and slot 1 the RecyclerView.
        super(root, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        dirtyFlags = -1L;
        container.setTag(null);
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask, so both backgrounds are set on the first pass.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        int colorsGroupedBackgroundColors = 0;
        // Mask 0x3 covers both bits; with no Colors the color stays 0 and is still applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                colorsGroupedBackgroundColors = colorsObj.getColor(e.getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same color reaches the two views by different routes: an adapter call for the
            // container and a new ColorDrawable for the list.
            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundColors, this.container);
            this.recyclerView.setBackground(new ColorDrawable(colorsGroupedBackgroundColors));
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the colors, is handled; other fields return false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    private boolean onFieldChange3(Colors colors, int fieldId) {
        // Only field id 0 marks 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
