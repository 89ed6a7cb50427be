/*
 * Colors the user_edit_text views from the Colors variable: the "secondaryGroupedBackground" color
 * goes to the background of both the root FrameLayout and the input field, and
 * "textColorSecondary" goes to the text of both the input and the label. Changes reach
 * executeBindings through bits in mDirtyFlags: setColors and whole-object callbacks set 0x1,
 * invalidateAll sets 0x2, and either one causes all four properties to be reapplied. The
 * constructor clears view tags and calls invalidateAll, so the first pass runs before any colors
 * are set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class UserEditTextBindingImpl extends UserEditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bit 0x1 means colors changed and 0x2 means a full invalidation; the initial -1L sets every
     * bit, so work is reported as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public UserEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root, 1 the label and 2 the input; the
        // constructor's casts depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for colors; bindings[2] is passed as the input field and bindings[1]
        // as the label, in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both public views have their tags cleared too, as they were bound views found by
        // mapBindings.
        this.userEditTextInput.setTag(null);
        this.userEditTextLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing any pending bits with 0x2 still satisfies the 0x3 mask, so one full pass
            // follows.
            mDirtyFlags = 0x2L;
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
        // Only BR.colors is accepted; for any other id nothing is stored and false is returned.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the change listener in slot 0 to the new Colors object, so its later whole-object
        // notifications arrive through onFieldChange.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty; a single-property
        // notification returns false and causes no rebind.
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
            // Clearing under the lock means a setter running during this pass sets fresh bits and
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int backgroundColor = 0;
        int textColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With colors null both values stay 0, and all four properties below are still set to
            // color value 0.
            if (colors != null) {
                backgroundColor = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                textColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same int is converted twice, giving the root and the input separate drawable
            // instances.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            this.userEditTextInput.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.userEditTextInput, Converters.convertColorToDrawable(backgroundColor));
            this.userEditTextLabel.setTextColor(textColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
