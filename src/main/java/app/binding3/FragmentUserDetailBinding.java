/*
 * Binds a Colors palette to the background of a FrameLayout that holds a SwipeRefreshLayout and a
 * RecyclerView. setColors, or a change inside the registered Colors object, sets bit 1 and
 * requests a rebind. invalidateAll and the constructor set bit 2 to force a full bind.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, paints the
 * container with the window background colour.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentUserDetailBinding extends FrameButtonBinding {
    /**
     * Maps the SwipeRefreshLayout and RecyclerView ids to slots 1 and 2 of the three-slot mapped
     * array; slot 0 is the container passed to the parent.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_detail_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.user_detail_recycler_view, 2);
    }

    public FragmentUserDetailBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FragmentUserDetailBinding(View root, Object[] mapBindings) {
        super(root, (FrameLayout) mapBindings[0]);
        this.mDirtyFlags = -1L;
        RecyclerView recyclerView = (RecyclerView) mapBindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) mapBindings[1];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting at bit 2 makes the first executeBindings paint the background even before
            // any Colors is set, using colour 0, which is fully transparent.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        int backgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Example: flags 2 with colors null give colour 0; flags 1 with colors set read
        // windowBackground; flags 0 leave the view untouched.
        if ((dirtyFlags & 3) == 0 || colors == null) {
            backgroundColor = 0;
        } else {
            backgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
        }
        if ((dirtyFlags & 3) != 0) {
            // Converters wraps the int colour in a ColorDrawable before it becomes the container
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlags) {
        // Only local field 0, the Colors registered in setColors, is watched; it is marked dirty
        // and reported true only when dirtyFlags is 0.
        switch (localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                if (dirtyFlags != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override // app.binding3.FrameButtonBinding
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 2 alone instead of OR-ing it in; a pending bit 1 is still
            // covered because mask 3 includes both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the BR.colors id; any other id returns false and leaves the binding
        // unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
