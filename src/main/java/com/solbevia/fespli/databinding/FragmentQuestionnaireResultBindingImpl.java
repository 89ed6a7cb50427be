/*
 * Colors the questionnaire result screen from a Colors model. A setter or setVariable raises bits
 * in mDirtyFlags and schedules a rebind, and executeBindings then reads five named colors and
 * applies them to the scroll view background, the floating button's tints, the confirm button, and
 * the three text views. The constructor resolves eight views, passes six of them to the parent
 * class in its parameter order, and calls invalidateAll so the first pass always paints. The flag
 * word is read and written only under this object's lock.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireResultBindingImpl extends FragmentQuestionnaireResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The status and steps images fill slots 6 and 7 by id lookup; slots 0 to 5 are tagged
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.questionnaire_result_status, 6);
        sViewsWithIds.put(R.id.questionnaire_result_steps, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView1;

    public FragmentQuestionnaireResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 ScrollView, 1 floating button, 2 title, 3 subtitle, 4 confirm button, 5
        // description, 6 status image and 7 steps image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own parameter order, which differs from slot order: slot 4
        // comes first, then 5, 6, 7, 3 and 2.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each tagged view drops its lookup tag once it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.mboundView1.setTag(null);
        this.questionnaireResultConfirmButton.setTag(null);
        this.questionnaireResultDescription.setTag(null);
        this.questionnaireResultSubtitle.setTag(null);
        this.questionnaireResultTitle.setTag(null);
        // Links the root view to this binding so it can be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4, which the 0x5 test in executeBindings
                // accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means work remains, whichever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for BR.colors and BR.strings and false for any other id.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Switches the listener for field id 0 from the old Colors to the new one; null only
        // removes the old listener.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Schedules executeBindings rather than calling it, so the repaint happens on the next
        // binding pass.
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Stores the model without raising a bit or requesting a rebind.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the Colors registration; id 1 is strings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Whole-object changes raise bit 0x1; a single-property notification returns false and
        // repaints nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Bit 0x2 is outside the 0x5 mask, so it does not lead to any view update in
        // executeBindings.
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
            // Copy-then-clear under the lock keeps bits raised during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimary = 0;
        int colorsColorSuccess = 0;
        int colorsTextColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // Runs when bit 0x1 or 0x4 is set. After setColors the flags are 0x1, and 0x1 & 0x5 = 1,
        // so all five colors are read in one step.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no Colors model all five ints stay 0, a fully transparent color for
                // backgrounds, tints and text alike.
                if (colors != null) {
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.windowBackground
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.colorSuccess
                    colorsColorSuccess = colors.getColor(getRoot().getContext(), "colorSuccess");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The scroll view gets windowBackground. The floating button gets colorSuccess as its
            // background tint and textColorPrimary as its tint, and the confirm button uses
            // colorPrimary for both its icon and its text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.mboundView1, colorsColorSuccess);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mboundView1, colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setIconTint(this.questionnaireResultConfirmButton, colorsColorPrimary);
            this.questionnaireResultConfirmButton.setTextColor(colorsColorPrimary);
            // The description, subtitle and title all share textColorSecondary.
            this.questionnaireResultDescription.setTextColor(colorsTextColorSecondary);
            this.questionnaireResultSubtitle.setTextColor(colorsTextColorSecondary);
            this.questionnaireResultTitle.setTextColor(colorsTextColorSecondary);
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
