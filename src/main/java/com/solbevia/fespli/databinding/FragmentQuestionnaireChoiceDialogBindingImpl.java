/*
 * Applies a Colors object to the choice dialog's toolbar, using "navigationBarBackground" for its
 * background and "textColorSecondary" for its title text. Three view slots are collected once:
 * slot 0 is the root LinearLayout, slot 1 the toolbar and slot 2 the RecyclerView from the id map.
 * A colors change sets bit 0x1 in mDirtyFlags and invalidateAll sets 0x2, and each requests a
 * rebind. executeBindings copies and clears the flags under the lock before writing both toolbar
 * colours; the RecyclerView is only exposed, never styled here.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireChoiceDialogBindingImpl extends FragmentQuestionnaireChoiceDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is located by id, into slot 2. The root and the toolbar fill slots
        // 0 and 1 without this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentQuestionnaireChoiceDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching indices 0 to 2 used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireChoiceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionnaireChoiceDialogToolbar.setTag(null);
        setRootTag(root);
        // Queues the first bind so the toolbar gets its colours, or 0 when colors is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending flags with 0x2. Because 0x2 falls inside 0x3, the next
                // executeBindings reapplies everything.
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
        // Only BR.colors is handled; other ids make this return false.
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
        // Binds the Colors instance to local field 0, so its change notices come back through
        // onFieldChange.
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
        // Only a whole-object change marks colors dirty. A specific property id returns false.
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
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors.getColor("navigationBarBackground", context)
        int colorsGetColorNavigationBarBackgroundContext = 0;
        // colors.getColor("textColorSecondary", context)
        int colorsGetColorTextColorSecondaryContext = 0;

        // Example: setColors(null) leaves dirtyFlags at 0x1 but fails the null test, so the
        // lookups are skipped and both ints stay 0.
        if (((dirtyFlags & 0x3L) != 0) && (colors) != (null)) {
            colorsGetColorNavigationBarBackgroundContext = colors.getColor(getRoot().getContext(), "navigationBarBackground");
            colorsGetColorTextColorSecondaryContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
        // Background and title text colour are written together on any flagged bind, so a colors
        // change refreshes both.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionnaireChoiceDialogToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorNavigationBarBackgroundContext));
                    this.questionnaireChoiceDialogToolbar.setTitleTextColor(colorsGetColorTextColorSecondaryContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
