/*
 * Binds a Colors theme onto a media list by painting a FrameLayout with the windowBackground
 * color. setColors, or a change reported for local field 0, sets bit 0x1, and the constructor sets
 * 0x2 for a first full bind. d() takes and clears the flags and, when either bit is set, reads the
 * color and applies it through BackgroundBindingAdapter.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class MediaListBinding extends ContainerBinding2 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The swipe-refresh layout and the recycler view take slots 1 and 2 of the three-slot
        // array; only slot 0 is kept as a field.
        viewIndexes.put(R.id.media_list_swipe_refresh_layout, 1);
        viewIndexes.put(R.id.media_list_recycler_view, 2);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;
    // views
    public final FrameLayout swipeRefreshLayout;


    public MediaListBinding(View root) {
        this(root, h(root, 3, viewIndexes));
    }

    private MediaListBinding(View root, Object[] bindings) {
        super(root, 1, null);
        dirtyFlags = -1L;
        // Slot 0 is kept as swipeRefreshLayout and is the only view this binding colors.
        swipeRefreshLayout = (FrameLayout) bindings[0];
        swipeRefreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask, so the first pass sets the background.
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
        int colorsWindowBackgroundColors = 0;
        // Mask 0x3 covers both bits, so either a colors change or the first-bind bit triggers a
        // read; with no Colors the value stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                colorsWindowBackgroundColors = colorsObj.getColor(e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackgroundColors, this.swipeRefreshLayout);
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
