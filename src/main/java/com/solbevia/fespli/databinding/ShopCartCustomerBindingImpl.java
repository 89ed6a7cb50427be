/*
 * Applies colors to the shop cart customer row. Each change sets a bit in mDirtyFlags, and
 * executeBindings later reads the bits, resolves the needed colors from the Colors object and
 * pushes them onto the views. Bit 0x1 means colors changed, 0x2 means strings changed and 0x4
 * means everything must be redone. The constructor sets 0x4 through invalidateAll, so the first
 * pass applies every color. Observable notifications arrive through onFieldChange, which maps
 * local slots 0 and 1 to the same bits. All flag reads and writes happen inside
 * synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class ShopCartCustomerBindingImpl extends ShopCartCustomerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go to fixed indices 5 and 6 of the bindings array; indices 0 to 4 are
     * filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_cart_customer_value, 5);
        sViewsWithIds.put(R.id.shop_cart_customer_bg, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ShopCartCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 7-slot array, one past the highest index 6
        // used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShopCartCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags used to locate these views are cleared once the array is built.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shopCartCustomerDetail.setTag(null);
        this.shopCartCustomerIndicator.setTag(null);
        this.shopCartCustomerTitle.setTag(null);
        // setRootTag links this binding to root so lookups from that view find it; invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask tested in executeBindings, so the next pass
                // recomputes all colors.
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
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 moves the change listener from the previous Colors object to the new one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty and returns true so a
        // rebind follows; property-level notifications return false and change nothing.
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
        // Copying and zeroing the flags in one locked step means bits set by a setter during this
        // pass are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiaryGetRootContextCInt0 = 0;
        int colorsSecondaryGroupedBackgroundGetRootContextCInt1 = 0;
        int colorsTextColorSecondaryGetRootContextCInt2 = 0;

        // Example: after setColors alone, dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so all three
        // colors are re-read; a null Colors yields 0 for each.
        if ((dirtyFlags & 0x5L) != 0) {



                // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                colorsTextColorTertiaryGetRootContextCInt0 = (colors != null) ? colors.getColor(getRoot().getContext(), "textColorTertiary") : 0;
                // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                colorsSecondaryGroupedBackgroundGetRootContextCInt1 = (colors != null) ? colors.getColor(getRoot().getContext(), "secondaryGroupedBackground") : 0;
                // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                colorsTextColorSecondaryGetRootContextCInt2 = (colors != null) ? colors.getColor(getRoot().getContext(), "textColorSecondary") : 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title and indicator share textColorSecondary, the detail text uses
            // textColorTertiary, and the inner LinearLayout background uses
            // secondaryGroupedBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundGetRootContextCInt1));
            this.shopCartCustomerDetail.setTextColor(colorsTextColorTertiaryGetRootContextCInt0);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.shopCartCustomerIndicator, colorsTextColorSecondaryGetRootContextCInt2);
            this.shopCartCustomerTitle.setTextColor(colorsTextColorSecondaryGetRootContextCInt2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
