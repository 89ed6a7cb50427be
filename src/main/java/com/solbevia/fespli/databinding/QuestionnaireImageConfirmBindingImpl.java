/*
 * Implements the image-confirm binding by resolving the layout's six views once. On each rebind it
 * looks up three named colors from the bound Colors object and applies them to the inner container
 * background and to the title, subtitle and content text. Changes arrive through setColors,
 * through a whole-object change reported by the registered Colors object, or through
 * invalidateAll. Each of these sets a bit in mDirtyFlags under this object's lock and requests a
 * rebind, and executeBindings consumes the bits.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class QuestionnaireImageConfirmBindingImpl extends QuestionnaireImageConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check button is located by id into slot 5, the last of six; slots 0 to 4 hold the
        // tagged views.
        sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public QuestionnaireImageConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuestionnaireImageConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 outer FrameLayout, 1 inner LinearLayout, 2 title, 3 subtitle, 4 content, 5
        // check button.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.questionnaireImageConfirmContent.setTag(null);
        this.questionnaireImageConfirmSubtitle.setTag(null);
        this.questionnaireImageConfirmTitle.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass runs with mColors still null and gives every
        // computed color the value 0.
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
        // Moves the change listener from the old Colors object to the new one under local field id
        // 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed; this is separate from
        // scheduling the view update.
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
        // Any other field id is ignored, so a Colors object that reports a single named property
        // does not cause a rebind here.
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
            // Reading and zeroing the flags in one synchronized block means a concurrent setColors
            // is not lost, because its bit lands after the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int android_attr_background = 0;
        int android_attr_textColor = 0;
        int android_attr_textColor1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    android_attr_textColor1 = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    android_attr_background = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // Title and content share textColorSecondary, while the subtitle uses
                    // textColorTertiary. When colors is null, each value stays 0.
                    android_attr_textColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The inner LinearLayout gets its background color through ColorBindingAdapter rather
            // than a plain background setter.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.mboundView1, android_attr_background);
            this.questionnaireImageConfirmContent.setTextColor(android_attr_textColor);
            this.questionnaireImageConfirmSubtitle.setTextColor(android_attr_textColor1);
            this.questionnaireImageConfirmTitle.setTextColor(android_attr_textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
