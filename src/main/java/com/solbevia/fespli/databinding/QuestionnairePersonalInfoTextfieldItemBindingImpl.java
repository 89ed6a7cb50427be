/*
 * Keeps the label color and the input hint color of the text field row in step with a Colors
 * object. setColors registers the object for change notifications, marks bit 0x1 dirty and
 * requests a rebind, and a whole-object change notification sets the same bit through
 * onFieldChange. executeBindings then takes and clears the dirty bits under the lock. If bit 0x1
 * or the invalidate-all bit 0x2 was among them, it resolves two colors from Colors and applies
 * them.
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
 * Binds the text field row of the personal info questionnaire: colors set the label color and the
 * input's hint color.
 */
public class QuestionnairePersonalInfoTextfieldItemBindingImpl extends QuestionnairePersonalInfoTextfieldItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the input layout is found by id, in slot 3; slots 0 to 2 are filled from the
        // layout's binding tags, so this table and the array size of 4 passed to mapBindings must
        // agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_textfield_input_layout, 3);
    }

    public QuestionnairePersonalInfoTextfieldItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionnairePersonalInfoTextfieldItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed variable, colors, which setColors
        // registers as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.questionnairePersonalInfoTextfieldInput.setTag(null);
        this.questionnairePersonalInfoTextfieldItem.setTag(null);
        this.questionnairePersonalInfoTextfieldLabel.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all state, so the first executeBindings paints the views even
        // before any Colors is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x2, which on its own passes the 0x3 mask in
                // executeBindings.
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
            // Any id other than colors returns false, so callers can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the previous Colors to this one, or drops it when null is
        // passed, so later whole-object changes arrive in onFieldChange.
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
        // Only a whole-object change marks colors dirty; a single-property notification returns
        // false and triggers no rebind.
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
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorQuarternary = 0;
        int colorsTextColorSecondary = 0;

        // Example: after setColors alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so both
        // colors are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Colors both values stay 0, so the hint and the label get color 0,
                // which is fully transparent.
                if (colors != null) {
                    colorsTextColorQuarternary = colors.getColor(getRoot().getContext(), "textColorQuarternary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.questionnairePersonalInfoTextfieldInput.setHintTextColor(colorsTextColorQuarternary);
            this.questionnairePersonalInfoTextfieldLabel.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
