/*
 * Binds the identifier edit button's text color and label from two variables that are tracked
 * independently. mDirtyFlags uses 0x1 for colors, 0x2 for strings and 0x4 for a full invalidation.
 * executeBindings checks mask 0x5 to decide whether to recompute the "colorPrimary" text color and
 * mask 0x6 to decide whether to fetch the "user_identifier_edit" string, so changing one variable
 * does not touch the other's property. Setters and whole-object callbacks from the registered
 * objects set their own bit and request a rebind; the constructor's invalidateAll forces the first
 * pass to apply both properties.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class UserIdentifierEditButtonBindingImpl extends UserIdentifierEditButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * The initial -1L sets every bit, so work is reported as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public UserIdentifierEditButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root FrameLayout and index 1 is the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserIdentifierEditButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for colors and 1 for strings; these must match the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userIdentifierButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone matches both the 0x5 and 0x6 masks, so a full invalidation reapplies the
            // text color and the text.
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
        // BR.colors and BR.strings go to their setters and return true; any other id stores
        // nothing and returns false.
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

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the listener in slot 0 to the new Colors object; it must not share slot 1, which
        // belongs to strings.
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
        // Slot 1 and bit 0x2 are separate from colors, so a strings change recomputes only the
        // text.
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
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        // Same rule as for colors, setting the strings bit 0x2.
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
            // Clearing under the lock means a setter running during this pass sets fresh bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        LocalizableStrings strings = mStrings;
        int userIdentifierButtonTextColor = 0;
        String userIdentifierButtonText = null;

        // Example: after only setStrings, dirtyFlags is 0x2; 0x2 & 0x5 is 0, so the color is
        // skipped, while 0x2 & 0x6 is 0x2, so the text is refetched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                userIdentifierButtonTextColor = colors.getColor(getRoot().getContext(), "colorPrimary");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                // With strings null the text stays null and is still passed to setText below.
                userIdentifierButtonText = strings.getString("user_identifier_edit", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.userIdentifierButton, userIdentifierButtonText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With colors null, color value 0 is applied rather than the color being left
            // unchanged.
            this.userIdentifierButton.setTextColor(userIdentifierButtonTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
