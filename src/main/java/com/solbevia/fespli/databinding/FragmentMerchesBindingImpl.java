/*
 * Paints the merches screen's root background from the Colors variable and keeps it current.
 * setColors, and change notifications from the Colors object, set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock. If a relevant bit
 * was set, it reads windowBackground from Colors and applies it to the root FrameLayout. The
 * constructor maps the views into a slot array, hands the two identified views to the base class
 * and forces one full pass through invalidateAll.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentMerchesBindingImpl extends FragmentMerchesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merches_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.merches_recycler_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMerchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMerchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, matching the single slot 0 that setColors
        // registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 1 alone means "rebind everything", and
                // executeBindings treats it the same as a Colors change.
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
        // Only the colors variable is known here; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves observation to the new object, so changes on a previous Colors no longer mark this
        // binding dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Flag 0 records that colors changed; the rebind is only requested here and runs later
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change counts; a notification for a single property returns false
        // and leaves the background as it is.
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
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsWindowBackground0 = 0;

        // 0x3 covers flag 0 and flag 1, so either a new Colors or a full invalidation repaints.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no Colors the color stays 0, which as an ARGB value is fully transparent.
                if (Colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground0 = Colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a null Colors yields a transparent ColorDrawable, so any background set
            // in the layout is replaced rather than kept.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackground0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
