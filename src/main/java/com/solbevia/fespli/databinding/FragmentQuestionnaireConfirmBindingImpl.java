/*
 * Paints the confirm layout's root FrameLayout with the "windowBackground" colour from a Colors
 * object. The root fills slot 0 and the RecyclerView fills slot 1 through the id map; the list is
 * exposed but not styled. setColors and whole-object changes set bit 0x1 of mDirtyFlags, and
 * invalidateAll sets 0x2. Each requests a rebind, and executeBindings takes and clears the flags
 * under the lock before setting the background.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireConfirmBindingImpl extends FragmentQuestionnaireConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView is found by id into slot 1. The root in slot 0 is filled without the
        // map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_confirm_recycler_view, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;
    public FragmentQuestionnaireConfirmBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, matching indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Kept here because it is the view executeBindings styles, and the base class has no field
        // for it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the root gets a background (colour 0 if no Colors is set).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which still falls inside the 0x3 mask checked by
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
        // Registers the new Colors as local field 0, so its change notices reach onFieldChange
        // with id 0.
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
        // Only BR._all marks colors dirty. Other property ids return false and cause no rebind.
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
        // colors.getColor("windowBackground", context)
        int colorsGetColorWindowBackgroundContext = 0;

        colorsJavaLangObjectNull = (colors) != (null);
        // Example: after setColors(c) with c non-null, dirtyFlags is 0x1 and 0x1 & 0x3 is
        // non-zero, so "windowBackground" is read from c with the root's context.
        if (((dirtyFlags & 0x3L) != 0) && colorsJavaLangObjectNull) {


            colorsGetColorWindowBackgroundContext = colors.getColor(getRoot().getContext(), "windowBackground");
        }

        // Runs on any flagged bind. With a null colors, 0 is converted and set as the root
        // background.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorWindowBackgroundContext));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
