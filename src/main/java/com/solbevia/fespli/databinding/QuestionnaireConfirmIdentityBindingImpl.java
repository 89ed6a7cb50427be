/*
 * Fills in the confirm-identity binding: it resolves the root LinearLayout and four child views,
 * and tracks pending work in two bits. On each binding pass it gives all four views the same
 * textColorSecondary color from Colors. setColors and whole-object notifications from the
 * registered Colors set bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and
 * clears the bits under synchronized(this) before applying the color.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class QuestionnaireConfirmIdentityBindingImpl extends QuestionnaireConfirmIdentityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found through a binding tag, so no id-only mapping is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuestionnaireConfirmIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the view array size: slot 0 is the root, 1 the name label, 2 the name field, 3 the
        // email label, 4 the email field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuestionnaireConfirmIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass slots 3, 1, 4, 2 because the superclass constructor takes email label,
        // name label, email field, name field in that order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medicalQuestionnaireConfirmIdentityEmailLabel.setTag(null);
        this.medicalQuestionnaireConfirmIdentityNameLabel.setTag(null);
        this.questionnaireConfirmIdentityEmailValue.setTag(null);
        this.questionnaireConfirmIdentityNameValue.setTag(null);
        // Links the root view to this binding so a later bind on it returns this instance.
        setRootTag(root);
        // Queues the first bind; without setColors, all four views get color 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is inside the 0x3 mask, so invalidation recolors all four views.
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
        // Colors is the only variable; any other id returns false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // The slot 0 listener moves from the old Colors to this one; null only removes the old
        // listener.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Only requests a rebind; the views change when executeBindings runs.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors ColorsObj, int fieldId) {
        // Only BR._all marks the colors dirty; other field ids return false and cause no rebind.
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
            // Reading and clearing under one lock keeps a change made during the pass from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsTextColorSecondary = 0;

        // For example, setColors leaves 0x1, and 0x1 & 0x3 = 1, so textColorSecondary is read once
        // and reused for all four views.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Colors leaves 0, which makes the text in all four views transparent.
                if (Colors != null) {
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same int goes to labels and editable fields alike, so typed text also takes
            // textColorSecondary.
            this.medicalQuestionnaireConfirmIdentityEmailLabel.setTextColor(colorsTextColorSecondary);
            this.medicalQuestionnaireConfirmIdentityNameLabel.setTextColor(colorsTextColorSecondary);
            this.questionnaireConfirmIdentityEmailValue.setTextColor(colorsTextColorSecondary);
            this.questionnaireConfirmIdentityNameValue.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
