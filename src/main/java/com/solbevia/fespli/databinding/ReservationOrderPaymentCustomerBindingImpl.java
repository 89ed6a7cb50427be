/*
 * Keeps a payment-customer row's background, title text, detail text and indicator tint in step
 * with a Colors object. setColors, and whole-object changes on the colors object, set bit 0x1 in
 * mDirtyFlags and request a rebind; invalidateAll sets 0x4. executeBindings copies and clears the
 * bits under the lock. When 0x1 or 0x4 is set, it reads three named colors and applies them to
 * four views. The strings variable is stored and has its own bit, 0x2, but nothing in
 * executeBindings reads it.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationOrderPaymentCustomerBindingImpl extends ReservationOrderPaymentCustomerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background view is located by resource ID, into slot 5. Slots 0 to 4 come from
        // binding tags, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.reservation_order_payment_customer_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ReservationOrderPaymentCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: root frame 0, inner LinearLayout 1, title 2, detail 3, indicator
        // 4, background view 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReservationOrderPaymentCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 for colors and id 1 for strings, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reservationOrderPaymentCustomerDetail.setTag(null);
        this.reservationOrderPaymentCustomerIndicator.setTag(null);
        this.reservationOrderPaymentCustomerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x5 test in executeBindings. The first pass after
                // construction therefore applies colors, which are 0 when no colors are set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true when only the strings bit 0x2 is set, even though such a pass changes no
            // view.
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
        // Moves the listener for local field 0 to the new object, so its whole-object notices
        // reach onChangeColors.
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
        // Only BR._all marks colors dirty. A single-property notice returns false and triggers no
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a bit set on another thread
            // after this point is kept for the next pass.
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        int androidColorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x5 is the colors bit 0x1 plus the invalidate bit 0x4; the strings bit 0x2 is left out.
        // For example, dirtyFlags 0x2 gives 0x2 & 0x5 = 0, so the pass only clears the flags.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null colors all three ints stay 0. The background then becomes a drawable
                // of color 0, and both texts and the tint get 0.
                if (colors != null) {
                    // read colors.getColor(context, "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(context, "secondaryGroupedBackground")
                    androidColorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Converters.convertColorToDrawable wraps the int in a ColorDrawable, which is set on
            // the inner LinearLayout (slot 1) rather than on the root frame.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsSecondaryGroupedBackground));
            this.reservationOrderPaymentCustomerDetail.setTextColor(colorsTextColorTertiary);
            // The indicator is tinted through ColorBindingAdapter.setTint and shares
            // textColorSecondary with the title on the next line.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.reservationOrderPaymentCustomerIndicator, colorsTextColorSecondary);
            this.reservationOrderPaymentCustomerTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
