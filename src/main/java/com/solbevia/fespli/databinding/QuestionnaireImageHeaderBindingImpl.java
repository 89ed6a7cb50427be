/*
 * Implements the image-header binding by mapping the layout's two views once. On each rebind it
 * reads three named colors from the bound Colors object and applies them to the root background,
 * the description background and the description text. Dirty bits in mDirtyFlags, guarded by this
 * object's lock, record a colors change (0x1) or a full invalidation (0x2). setColors,
 * onFieldChange and invalidateAll set these bits and request a rebind, and executeBindings
 * consumes them.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class QuestionnaireImageHeaderBindingImpl extends QuestionnaireImageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id here; both views are located through their binding tags alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuestionnaireImageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the description at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuestionnaireImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionnaireImageHeaderDescription.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so the first rebind paints both backgrounds and the text color even
        // though no Colors is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers a change listener on the new Colors object as local field 0, replacing any
        // registration on the old one.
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
        // Only BR._all marks colors dirty. A single-property notification returns false and leaves
        // the views as they are.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock that read the flags leaves any bits set after this
            // point for the next pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int android_attr_background = 0;
        int android_attr_background1 = 0;
        int android_attr_textColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // When colors is null, all three values stay 0 and the views are still updated
                // with 0.
                if (colors != null) {
                    android_attr_background = colors.getColor(getRoot().getContext(), "groupedBackground");
                    android_attr_background1 = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    android_attr_textColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root background is a ColorDrawable built from the int, while the description
            // gets its background through ColorBindingAdapter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(android_attr_background));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.questionnaireImageHeaderDescription, android_attr_background1);
            this.questionnaireImageHeaderDescription.setTextColor(android_attr_textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
