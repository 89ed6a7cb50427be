/*
 * Keeps the payment-info container's background in step with a Colors object. It uses the same
 * dirty-bit scheme as the other bindings: setColors and whole-object color changes set 0x1,
 * whole-object strings changes set 0x2, and invalidateAll sets 0x4. executeBindings copies and
 * clears the bits under the lock. Only 0x1 and 0x4 lead to work: the "secondaryGroupedBackground"
 * color is read and set as the root LinearLayout's background. The title and detail views are
 * handed to the base class but are not written here.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationOrderPaymentInfoBindingImpl extends ReservationOrderPaymentInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both text views are found by resource ID, in slots 1 and 2, so the constructor calls
        // setTag(null) only on the root.
        sViewsWithIds.put(R.id.reservation_order_payment_info_title, 1);
        sViewsWithIds.put(R.id.reservation_order_payment_info_detail, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReservationOrderPaymentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReservationOrderPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (detail) is passed before slot 1 (title) because the base constructor takes
        // detail first.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 test, so the first pass after construction sets the
                // background, to color 0 if no colors are set yet.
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
        // Registers a listener on the new object as local field 0, so its change notices reach
        // onChangeColors.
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
        // Sets 0x2, which lies outside the 0x5 mask in executeBindings. It makes
        // hasPendingBindings true but changes no view.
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
            // The flags are copied and cleared together under the lock, so a bit set by another
            // thread after this point is kept for the next pass.
            mDirtyFlags = 0;
        }
        int androidColorsSecondaryGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // Example: setColors followed by a strings notice leaves dirtyFlags at 0x3, and 0x3 & 0x5
        // = 0x1, so the background is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null colors the int stays 0 and the background becomes a drawable of color
                // 0.
                if (colors != null) {
                    // read colors.getColor(context, "secondaryGroupedBackground")
                    androidColorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The color is wrapped in a drawable and set on the root LinearLayout, not on the text
            // views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsSecondaryGroupedBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
