/*
 * Concrete binding that colors and labels the account-action layout. Two Colors entries set the
 * root background and the description text color, and two LocalizableStrings entries set the
 * registration and sign-in button texts. Colors and strings each own a dirty bit, 0x1 and 0x2, and
 * 0x4 stands for a full refresh. The setters and observed whole-object changes set bits and
 * request a rebind, and executeBindings then applies only the groups whose bits are set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class UserAccountAccountActionBindingImpl extends UserAccountAccountActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every bound view is found by its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserAccountAccountActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at 0, then the description, registration and sign-in
        // views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserAccountAccountActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which setColors and setStrings use.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // The root gets no public field but is kept privately because its background is bound.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAccountAccountAccountActionDescription.setTag(null);
        this.userAccountAccountActionRegistrationButton.setTag(null);
        this.userAccountAccountActionSigninButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, 0x5 and 0x6, so a full refresh
                // rebinds both colors and strings.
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
        // Unknown ids return false and change nothing.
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
        // The strings listener lives in slot 1, apart from the colors listener in slot 0, so
        // replacing one leaves the other registered.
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
                // Each case casts to the type registered in that slot, so these numbers must match
                // the updateRegistration calls.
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
        // As with colors, only a whole-object notification marks strings dirty.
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
            // Because the field is cleared before the values are read, bits set while this pass
            // runs stay for the next pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsCartRegistrationButton = null;
        java.lang.String stringsCartSigninButton = null;

        // Example: setStrings alone leaves 0x2. Since 0x2 & 0x5 is 0, the colors are not reread,
        // while 0x2 & 0x6 is 2, so the button texts are updated.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Without a strings object, both button texts are passed as null.
                if (strings != null) {
                    // read strings.cartRegistrationButton
                    stringsCartRegistrationButton = strings.getString("cart_registration_button", getRoot().getContext());
                    // read strings.cartSigninButton
                    stringsCartSigninButton = strings.getString("cart_signin_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The background goes on the private root layout, with the int turned into a drawable
            // first.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.userAccountAccountAccountActionDescription.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAccountAccountActionRegistrationButton, stringsCartRegistrationButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userAccountAccountActionSigninButton, stringsCartSigninButton);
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
