/*
 * Concrete binding that colors the order list background and toolbar from a Colors object. The
 * constructor maps four views, passes three to the parent, removes lookup tags and invalidates
 * everything, so the first pass runs. setColors registers the object, sets bit 0x1 and requests a
 * rebind. executeBindings consumes the dirty bits under the lock and applies windowBackground to
 * the list and navigationBarBackground to the toolbar. mDirtyFlags is the state these methods
 * share.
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
import com.solbevia.fespli.model.LocalizableStrings;

public class FragmentMerchOrderBindingImpl extends FragmentMerchOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the swipe-refresh layout is found by id, at slot 3. Slots 0 to 2 come from binding
        // tags.
        sViewsWithIds.put(R.id.merch_order_swipe_refresh_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMerchOrderBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // 4 slots, for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMerchOrderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields, colors as 0 and strings as 1. Slot 2 is the recycler view, slot 3 is
        // the swipe-refresh layout and slot 1 is the toolbar, matching the parent's parameter
        // order.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The swipe-refresh layout needs no tag cleared because it was found by id.
        this.merchOrderRecyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0 and 1 belong to the two variables, so invalidate-all uses bit 2 (0x4)
                // here.
                mDirtyFlags = 0x4L;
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
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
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
            // Bit 0 (0x1) marks colors changed before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id: 0 means colors and 1 means strings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) sets the colors bit; single-property changes return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        int cColorsNavigationBarBackgroundContextGetColor0 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int cColorsWindowBackgroundContextGetColor1 = 0;

        // The mask 0x5 is colors 0x1 OR invalidate-all 0x4. For example, dirtyFlags 0x2 gives 0x2
        // & 0x5 = 0, so no view is updated.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null colors both values stay 0, giving transparent backgrounds.
                if (colors != null) {
                    // read cColors.windowBackground
                    cColorsWindowBackgroundContextGetColor1 = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read cColors.navigationBarBackground
                    cColorsNavigationBarBackgroundContextGetColor0 = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each color becomes a ColorDrawable through Converters before ViewBindingAdapter sets
            // it as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.merchOrderRecyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(cColorsWindowBackgroundContextGetColor1));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(cColorsNavigationBarBackgroundContextGetColor0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag mapping end*/
}
