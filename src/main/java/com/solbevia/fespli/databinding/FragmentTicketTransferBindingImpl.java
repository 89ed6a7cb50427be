/*
 * Colors the two views of fragment_ticket_transfer from a Colors object: the RecyclerView gets the
 * groupedBackground color and the toolbar the navigationBarBackground color. setColors, called
 * directly or through setVariable with BR.colors, stores the object, watches it on slot 0, sets
 * bit 0x1 and requests a rebind; an _all notification from that object sets the same bit.
 * executeBindings copies and clears the flags under the lock, and when bit 0x1 or the
 * full-invalidate bit 0x2 is set it reads both colors and applies them.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentTicketTransferBindingImpl extends FragmentTicketTransferBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every bound view is found by its binding tag, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTicketTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views are mapped: the root at 0, the toolbar at 1 and the RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTicketTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by colors as slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketTransferRecyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind runs with every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 satisfies the 0x3 mask in executeBindings, so the first pass
                // applies the colors.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id, such as BR.strings which other layouts declare, returns false here and the
        // value is ignored.
        boolean variableSet = true;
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
        // Moves the slot 0 listener to the new object, so its notifications reach onChangeColors.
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
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only whole-object changes trigger a rebind; other field ids return false.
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
        // Copying and zeroing the flags inside the lock keeps bits set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGroupedBackground = 0;
        int colorsNavigationBarBackground = 0;

        // With only one group of views, the same 0x3 mask guards both the lookups and the updates.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Colors leaves both values at 0, so each view gets a ColorDrawable of
                // color 0.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "navigationBarBackground")
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketTransferRecyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
