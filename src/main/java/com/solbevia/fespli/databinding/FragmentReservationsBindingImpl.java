/*
 * Applies the Colors model's "groupedBackground" color as the background of the reservations
 * container and its recycler list. Setting or changing Colors raises bits in mDirtyFlags, and
 * requestRebind schedules executeBindings, which reads and clears those bits under the object lock
 * and repaints. Bit 0x1 tracks colors and bit 0x2 forces a full pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class FragmentReservationsBindingImpl extends FragmentReservationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe layout carries no binding expression and is found by its id, then placed at
        // index 2 of the bindings array.
        sViewsWithIds.put(R.id.reservations_swipe_refresh_layout, 2);
    }

    public FragmentReservationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root container, 1 is the recycler, and 2 is the swipe layout found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReservationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed variable: colors registers under
        // slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clears the tags mapBindings used to find these views; the swipe layout was found by id,
        // so it is left alone.
        this.reservationsContainer.setTag(null);
        this.reservationsRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the force bit. Masking with 0x3 in
                // executeBindings still matches, so the first pass runs even when colors is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves the binding untouched and returns false, so generic callers can
        // tell the variable does not belong to this layout.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the change listener to the new object. Null removes any earlier registration.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty. A single-property change
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together, so a change that arrives during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int backgroundGroupedBackground = 0;

        // Example: after setColors, the flags are 0x1, and 0x1 & 0x3 is nonzero, so the color is
        // read again. A flags value of 0 skips the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null colors the value stays 0, and convertColorToDrawable(0) produces a
                // fully transparent background.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    backgroundGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same color, each as a new ColorDrawable.
            ViewBindingAdapter.setBackground(this.reservationsContainer, Converters.convertColorToDrawable(backgroundGroupedBackground));
            ViewBindingAdapter.setBackground(this.reservationsRecyclerView, Converters.convertColorToDrawable(backgroundGroupedBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
