/*
 * Concrete binding that colors the orderable dialog's toolbar from a Colors object. The
 * constructor maps three views, removes lookup tags and invalidates everything so a first pass
 * runs. setColors registers the object, sets bit 0x1 and requests a rebind. executeBindings then
 * takes the bits under the lock and applies navigationBarBackground as the toolbar background and
 * textColorSecondary as its title color.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class FragmentMerchOrderableDialogBindingImpl extends FragmentMerchOrderableDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is found by id at slot 2, while slots 0 and 1, the root and the
        // toolbar, come from binding tags.
        sViewsWithIds.put(R.id.merch_orderable_dialog_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMerchOrderableDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                                   @NonNull View root) {
        // 3 slots, for indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMerchOrderableDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field, Colors, as id 0. The casts follow the parent's order: slot 2 is the
        // recycler view and slot 1 is the toolbar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The recycler view is absent here because it was found by id rather than by tag.
        this.merchOrderableDialogToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all bit; it replaces pending bits and is covered
                // by the 0x3 mask.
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
        // Returns false for any id other than colors. A value of the wrong type throws
        // ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable Colors Colors) {
        // Registers the new object as local field 0 so its change events reach onChangeColors.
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
        // Only a whole-object change (BR._all) marks colors dirty; other field ids return false.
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
            // Taking and clearing the bits under the lock keeps changes made during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cColorsNavigationBarBackgroundContextGetColor2 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int cColorsTextColorSecondaryContextGetColor3 = 0;

        // The mask 0x3 covers the colors bit and the invalidate-all bit. For example, the
        // constructor's 0x2 gives 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null colors both values stay 0, giving a transparent background and title.
                if (colors != null) {
                    // read cColors.navigationBarBackground
                    cColorsNavigationBarBackgroundContextGetColor2 = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read cColors.textColorSecondary
                    cColorsTextColorSecondaryContextGetColor3 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The toolbar background goes through Converters and ViewBindingAdapter, while its
            // title color is set directly on the toolbar.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.merchOrderableDialogToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(cColorsNavigationBarBackgroundContextGetColor2));
            this.merchOrderableDialogToolbar.setTitleTextColor(cColorsTextColorSecondaryContextGetColor3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
