/*
 * Turns the colors variable into view properties on the cart payment row and tracks what must be
 * redrawn with a bit set of dirty flags. Setting colors, or a whole-object change announced by it,
 * sets bit 0x1 and asks for a rebind; invalidateAll sets bit 0x4 to force a full pass.
 * executeBindings takes and clears the flags under the lock, then reads three named colors and
 * applies them when bit 0x1 or 0x4 is set. setStrings only stores its value and raises no flag.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds the payment row of the cart: colors set the row background, the title and detail
 * colors and the indicator tint; strings is stored without being used.
 */
public class CartPaymentBindingImpl extends CartPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cart_payment_bg has no binding expression, so mapBindings finds it by id and puts it in
        // slot 5 of its six-slot array; slots 0 to 4 come from the tagged views.
        sViewsWithIds.put(R.id.cart_payment_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CartPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CartPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, which onFieldChange maps to colors and strings;
        // the casts must follow the superclass parameter order.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cartPaymentDetail.setTag(null);
        this.cartPaymentIndicator.setTag(null);
        this.cartPaymentTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing them in; 0x4 alone is enough, because
                // it is part of the mask in executeBindings.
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
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves observer slot 0 onto the new object, so later whole-object changes reach
        // onChangeColors; passing null drops the listener.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // No dirty bit is set and no rebind is requested, so the views are not refreshed by this
        // call.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a change of the whole object (BR._all) marks colors dirty; a single-property change
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
        // Reading and clearing in one locked step means a flag raised by another thread during
        // binding stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorTertiary = 0;

        // 0x5 is colors (0x1) plus full rebind (0x4); flags of 0x2 alone give 0x2 & 0x5 = 0, which
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

                // With colors null, the three values stay 0, a fully transparent ARGB color, and
                // the views are painted with that.
                if (colors != null) {
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.cartPaymentTitle.setTextColor(colorsTextColorTertiary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.cartPaymentIndicator, colorsTextColorSecondary);
            this.cartPaymentDetail.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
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
