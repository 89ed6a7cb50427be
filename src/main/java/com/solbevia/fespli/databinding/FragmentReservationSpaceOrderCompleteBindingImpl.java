/*
 * Applies six entries of the Colors variable to the order complete screen. The root LinearLayout
 * and the FrameLayout get background drawables, the floating action button and the complete button
 * get tints, and the button and message get text colors. Dirty tracking has two bits: 0x1 for
 * colors and 0x2 for invalidate-all. executeBindings clears both under the lock, reads all six
 * colors together, then applies them. All five views are found by tag, since this layout has no
 * id-only views.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class FragmentReservationSpaceOrderCompleteBindingImpl extends FragmentReservationSpaceOrderCompleteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public FragmentReservationSpaceOrderCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root LinearLayout 0, floating action button 1, message 2, FrameLayout 3,
        // complete button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReservationSpaceOrderCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the Colors at slot 0; slots 4 and 2 are handed up as the public
        // button and message fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // The public views also carry bindings, so their tags are cleared along with the private
        // ones.
        this.reservationSpaceOrderCompleteButton.setTag(null);
        this.reservationSpaceOrderCompleteMessage.setTag(null);
        setRootTag(root);
        // Starts a first pass so all colors are applied even before setColors runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. Because 0x2 is inside the 0x3 mask, the
                // next pass still rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colors id is accepted; any other id returns false and changes nothing.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Re-points the slot 0 observer at the new object, so notifications from a Colors that was
        // replaced stop reaching this binding.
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
        // Only BR._all counts. A change to one property returns false and causes no rebind.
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
            // Taking and zeroing the bits in one locked step means a setColors during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsColorPrimary = 0;
        int colorsColorSuccess = 0;
        int colorsTextColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;

        // Either a new Colors (0x1) or invalidateAll (0x2) passes the 0x3 mask; the six reads
        // happen together because they share one bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Colors all six stay 0. Both backgrounds become transparent
                // drawables, and the text colors and tint values passed down are 0.
                if (Colors != null) {
                    // read Colors.colorPrimary
                    colorsColorPrimary = Colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read Colors.textColorPrimary
                    colorsTextColorPrimary = Colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read Colors.tabBarBackground
                    colorsTabBarBackground = Colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read Colors.windowBackground
                    colorsWindowBackground = Colors.getColor(getRoot().getContext(), "windowBackground");
                    // read Colors.colorSuccess
                    colorsColorSuccess = Colors.getColor(getRoot().getContext(), "colorSuccess");
                    // read Colors.textColorSecondary
                    colorsTextColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Backgrounds need a Drawable, so the int is converted first; the tint calls below
            // take the raw int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.mboundView1, colorsColorSuccess);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            // The button takes two values: textColorPrimary for its label and colorPrimary for its
            // tint.
            this.reservationSpaceOrderCompleteButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.reservationSpaceOrderCompleteButton, colorsColorPrimary);
            // The message uses textColorSecondary, separate from the button's primary text color.
            this.reservationSpaceOrderCompleteMessage.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
