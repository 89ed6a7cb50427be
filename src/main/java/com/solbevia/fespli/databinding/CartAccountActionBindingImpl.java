/*
 * Fills the cart account action layout with colours and button labels. The constructor maps four
 * slots, all found by layout tag since no view IDs are listed, clears those tags, tags the root
 * and calls invalidateAll to set the full-refresh bit 0x4. setColors and setStrings each register
 * their object in its own observable slot, set their own bit (0x1 and 0x2), notify listeners and
 * request a rebind; whole-object changes reported later set the same bits through onFieldChange.
 * executeBindings snapshots and clears the bits. It then updates the description's background and
 * text colour when colours are dirty, and the two button labels when strings are dirty.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solbevia.fespli.BR;

public class CartAccountActionBindingImpl extends CartAccountActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null table means mapBindings finds every bound view by its layout tag rather than by
        // ID.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CartAccountActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CartAccountActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slot 0 holds colors and slot 1 holds strings, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.cartAccountActionDescription.setTag(null);
        this.cartAccountActionRegistrationButton.setTag(null);
        this.cartAccountActionSigninButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh is a single bit, 0x4, which both masks 0x5 and 0x6 in
                // executeBindings include, so every view is updated on the next pass.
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
            // Returns false for any other variable ID, so the caller can tell that the variable
            // does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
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
        // Registering slot 1 replaces any listener left from an earlier strings object, so only
        // the current one can mark bit 0x2.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Only BR._all counts; a change to one named property returns false and marks nothing.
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
            // Copy and reset happen in one locked step, so a bit set during the view updates is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsSecondaryGroupedBackground = 0;
        java.lang.String stringsCartRegistrationButton = null;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsCartSigninButton = null;

        // 0x5 is colors (0x1) or full refresh (0x4). For example, dirtyFlags 0x2 after only
        // setStrings gives 0x2 & 0x5 = 0, so colours are not re-read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is strings (0x2) or full refresh (0x4). After only setColors, 0x1 & 0x6 = 0, so the
        // labels are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString("cart_registration_button", getRoot().getContext())
                    stringsCartRegistrationButton = strings.getString("cart_registration_button", getRoot().getContext());
                    // read strings.getString("cart_signin_button", getRoot().getContext())
                    stringsCartSigninButton = strings.getString("cart_signin_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The description's rounded background takes its colour from
            // secondaryGroupedBackground; with a null colors object the value is 0.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.cartAccountActionDescription, colorsSecondaryGroupedBackground);
            this.cartAccountActionDescription.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.cartAccountActionRegistrationButton, stringsCartRegistrationButton);
            TextViewBindingAdapter.setText(this.cartAccountActionSigninButton, stringsCartSigninButton);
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
