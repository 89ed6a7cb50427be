/*
 * Applies Colors to the cart customer row. The detail view gets the tertiary text color, the title
 * gets the secondary text color and the indicator gets it as a tint. The inner LinearLayout gets
 * the secondaryGroupedBackground color as its background. setColors, invalidateAll and
 * whole-object changes on an observed field set bits in mDirtyFlags, and executeBindings drains
 * those bits under the lock. Colors are recomputed and written only when bit 0x1 (colors) or bit
 * 0x4 (full refresh) is present; bit 0x2 belongs to strings.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class CartCustomerBindingImpl extends CartCustomerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views have ids but no expressions; the table places the value view at slot 5 and
     * the background view at slot 6 so mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_customer_value, 5);
        sViewsWithIds.put(R.id.cart_customer_bg, 6);
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout backgroundLayout;

    public CartCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 the FrameLayout root, 1 the inner LinearLayout, 2 title, 3
        // detail, 4 indicator, 5 value and 6 background view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, 0 for colors and 1 for strings, match the two cases handled
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only on views that receive bindings; slots 5 and 6 come from the id
        // table instead.
        this.cartCustomerDetail.setTag(null);
        this.cartCustomerIndicator.setTag(null);
        this.cartCustomerTitle.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside the 0x5 mask, so every color is
                // reapplied on the next pass.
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
        // Returns true only for BR.colors and BR.strings; any other id leaves the binding
        // unchanged.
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
        // Registers colors as observed local field 0, so its whole-object changes reach
        // onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Only stores the value; no dirty bit is set and no rebind is requested, and
        // executeBindings reads no strings value for any view.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 on a whole-object change. 0x2 & 0x5 = 0, so executeBindings writes no view for
     * this bit alone.
     */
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
        // Taking and clearing the flags together under the lock keeps a concurrent setColors from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorsTextColorTertiaryColorsGetRootContextInt0 = 0;
        java.lang.Integer colorsTextColorSecondaryColorsGetRootContextInt1 = 0;
        java.lang.Integer colorsSecondaryGroupedBackgroundColorsGetRootContextInt2 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        android.graphics.drawable.Drawable convertColorToDrawableColorsGetRootContextInt4 = null;

        // The mask 0x5 combines the colors bit 0x1 with the full-refresh bit 0x4. Example: after
        // setColors, dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so all colors are recomputed, each
        // falling back to 0 when colors is null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read colors != null
                boolean colorsNotNull = (colors) != (null);

                // read colors != null ? colors.getColor(this.getRoot().getContext(), "textColorTertiary") : 0
                colorsTextColorTertiaryColorsGetRootContextInt0 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "textColorTertiary")) : (0));
                // read colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0
                colorsSecondaryGroupedBackgroundColorsGetRootContextInt2 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground")) : (0));
                // read colors != null ? colors.getColor(this.getRoot().getContext(), "textColorSecondary") : 0
                colorsTextColorSecondaryColorsGetRootContextInt1 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "textColorSecondary")) : (0));
                // read convertColorToDrawable((colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0))
                convertColorToDrawableColorsGetRootContextInt4 = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundColorsGetRootContextInt2);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.cartCustomerDetail.setTextColor(colorsTextColorTertiaryColorsGetRootContextInt0);
            // The indicator and the title share the textColorSecondary value; the indicator
            // receives it through ColorBindingAdapter.setTint rather than a text color.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.cartCustomerIndicator, colorsTextColorSecondaryColorsGetRootContextInt1);
            this.cartCustomerTitle.setTextColor(colorsTextColorSecondaryColorsGetRootContextInt1);
            // The background goes on the inner LinearLayout at slot 1, not on the FrameLayout
            // root.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, convertColorToDrawableColorsGetRootContextInt4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
