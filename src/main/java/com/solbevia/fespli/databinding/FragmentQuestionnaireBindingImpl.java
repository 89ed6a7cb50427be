/*
 * Connects a Colors object to the questionnaire layout. The toolbar background uses
 * "navigationBarBackground" and the title text uses "textColorSecondary". Views are collected once
 * in the constructor into six slots: slots 0 to 2 are cast directly, and slots 3 to 5 come from
 * the id map. setColors and whole-object changes set bit 0x1 of mDirtyFlags, and invalidateAll
 * sets 0x2. executeBindings copies and clears these flags under the object lock, then applies both
 * colours together; the buttons and the container are only exposed, never styled.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireBindingImpl extends FragmentQuestionnaireBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot indices in the bindings array: left button 3, right button 4,
        // container 5. Slots 0 to 2 (root LinearLayout, toolbar, title) are filled without this
        // map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quesitonnaire_left_button, 3);
        sViewsWithIds.put(R.id.questionnaire_right_button, 4);
        sViewsWithIds.put(R.id.questionnaire_container, 5);
    }
    /**
     * Holds slot 0, because the base class has no field for the root view.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public FragmentQuestionnaireBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, one more than the highest index (5) used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The container
        // (slot 5) is passed before the right button (slot 4).
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionnaireTitle.setTag(null);
        this.questionnaireToolbar.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the toolbar and title get their colours (or 0) even if
        // setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which lies inside the 0x3 mask, so the next bind
                // reapplies both colours.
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
        // Only BR.colors is handled; any other id returns false.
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
        // Registers the new Colors as local field 0 (the base class was told there is one such
        // field). Its notifications therefore reach onFieldChange with id 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's own colors property hear about the new value.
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
        // Only BR._all counts as a change. Property-specific ids return false and mark nothing.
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
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor("navigationBarBackground", context)
        int colorsGetColorNavigationBarBackgroundContext = 0;
        // colors.getColor("textColorSecondary", context)
        int colorsGetColorTextColorSecondaryContext = 0;

        colorsJavaLangObjectNull = (colors) != (null);
        // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 is 0x2. With a non-null
        // colors, both lookups then run against the root view's context.
        if (((dirtyFlags & 0x3L) != 0) && colorsJavaLangObjectNull) {


            colorsGetColorNavigationBarBackgroundContext = colors.getColor(getRoot().getContext(), "navigationBarBackground");
            colorsGetColorTextColorSecondaryContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        // Also runs when colors is null. Then 0 is used for both the toolbar background drawable
        // and the title text colour.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionnaireToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorNavigationBarBackgroundContext));
                    this.questionnaireTitle.setTextColor(colorsGetColorTextColorSecondaryContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
