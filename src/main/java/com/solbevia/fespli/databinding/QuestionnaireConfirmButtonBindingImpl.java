/*
 * Fills in the confirm-button binding: it resolves the root FrameLayout and the button, and tracks
 * pending changes in three bits. On each binding pass it sets the button label from
 * LocalizableStrings and the button's text color and background tint from Colors. Colors uses bit
 * 0x1 and observer slot 0, strings uses bit 0x2 and slot 1, and invalidateAll uses bit 0x4.
 * executeBindings masks the snapshot so that a change to one value only redoes the views that
 * depend on it. All access to mDirtyFlags happens under synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;

public class QuestionnaireConfirmButtonBindingImpl extends QuestionnaireConfirmButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here carries only an id, so every slot comes from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public QuestionnaireConfirmButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the view array size: slot 0 is the root FrameLayout, slot 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuestionnaireConfirmButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots, 0 for colors and 1 for strings, matching the
        // updateRegistration calls below.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionnaireConfirmButton.setTag(null);
        // Tags the root with this binding so later lookups on the view find this instance.
        setRootTag(root);
        // Schedules a first full bind; until values are set, the label is null and both colors are
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so an invalidation rebinds the label and
                // the colors.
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
        // Any unrecognised variable id leaves both values untouched and returns false.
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
        // The slot 0 listener moves to the new Colors; a later whole-object notification from it
        // comes back through onFieldChange case 0.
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
        // Slot 1 is strings; the bit 0x2 set below makes only the label rebind, not the colors.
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
        // localFieldId is the slot passed to updateRegistration, so these cases must stay in step
        // with the setters.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors ColorsObj, int fieldId) {
        // Only BR._all counts; the layout reads colors through getColor calls, not through
        // individual bindable properties.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings StringsObj, int fieldId) {
        // Same rule as onChangeColors, applied to the strings slot and bit 0x2.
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
            // Snapshot and clear together under the lock, so a change arriving during this pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        java.lang.String stringsMedicalQuestionnaireConfirmSend = null;

        // 0x5 means colors or invalidation; for example, after setStrings alone dirtyFlags is 0x2,
        // and 0x2 & 0x5 = 0, so no colors are read or applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null Colors leaves both values 0, giving transparent text and a background
                // tint of 0.
                if (Colors != null) {
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = Colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "textColorPrimary")
                    colorsTextColorPrimary = Colors.getColor(getRoot().getContext(), "textColorPrimary");
                }
        }
        // 0x6 means strings or invalidation; after setColors alone, 0x1 & 0x6 = 0, so the label is
        // left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
                if (Strings != null) {
                    // read strings.getString("medical_questionnaire_confirm_send", context)
                    stringsMedicalQuestionnaireConfirmSend = Strings.getString("medical_questionnaire_confirm_send", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When Strings is null the adapter receives null, so the button's label is emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionnaireConfirmButton, stringsMedicalQuestionnaireConfirmSend);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text color and background tint sit in one branch because both come from the same
            // Colors snapshot and the same mask.
            this.questionnaireConfirmButton.setTextColor(colorsTextColorPrimary);
            ColorBindingAdapter.setBackgroundTint(this.questionnaireConfirmButton, colorsColorPrimary);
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
