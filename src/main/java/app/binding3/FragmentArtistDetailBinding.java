/*
 * Binds a Colors object to a FrameLayout that wraps a RecyclerView and paints the frame with the
 * "windowBackground" color. setColors and invalidateAll record a bit in mDirtyFlags, where 0x1
 * marks a colors change and 0x2 a full rebind, and then request a rebind. onFieldChange feeds
 * changes on the registered Colors into bit 0x1. executeBindings takes and clears the bits under
 * the object lock and repaints when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class FragmentArtistDetailBinding extends FragmentArtistDetailBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_recycler_view, 1);
    }
    /**
     * Starts with every bit set, and the constructor narrows it to the full-rebind bit before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentArtistDetailBinding(View root ) {
        // Collects two views: index 0 is the container and index 1 is the recycler view found
        // through sViewsWithIds.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private FragmentArtistDetailBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Type-checks a mapped view that is not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 makes the first pass apply the background even before any colors are set.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether for colors or for a full rebind, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the slot where setColors registers its Colors object; other slots
            // return false.
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the colors dirty; any other id returns false and nothing is
            // rebound.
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
        // Copies and clears the flags in one locked step, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsWindowBackground = 0;
        Colors colors = mColors;
        // After setColors the flags are 0x1, and 0x1 & 0x3 = 0x1, so the color is read.
        if ((dirtyFlags & 0x3l) != 0) {
            // With null colors the value stays 0, so the frame gets a fully transparent
            // ColorDrawable.
            if(colors != null) {
                // read colors.getColor(getRoot().getContext(), "windowBackground")
                androidColorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsWindowBackground));
        }
    }
    public final FrameLayout container;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 is the slot that onFieldChange routes to the colors handler.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Listeners of this binding hear about the new colors before the rebind is requested.
        this.notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x2 alone already passes the 0x3 mask.
        synchronized (this) {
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
