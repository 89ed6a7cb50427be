/*
 * Binds a Colors object to a layout holding one RecyclerView and paints the list's background with
 * the "groupedBackground" colour. setColors, and whole-object change notices from the registered
 * Colors, set bit 0x1 in mDirtyFlags. invalidateAll sets bit 0x2, and each of these requests a
 * rebind. executeBindings later copies and clears the flags under the object lock, then applies
 * the colour. If no Colors is set, the colour stays 0 and that value is still turned into the
 * background drawable.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class FragmentQuestionnaireAnswersBindingImpl extends FragmentQuestionnaireAnswersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks the colors variable as changed and bit 0x2 marks a full invalidation. Every
     * access goes through synchronized(this), so executeBindings reads a consistent snapshot.
     */
    private long mDirtyFlags = -1L;
    public FragmentQuestionnaireAnswersBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot. There are no includes and no id map, so slot 0 is
        // the RecyclerView passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireAnswersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Resets the RecyclerView's tag to null once the view has been collected into its field.
        this.questionnaireAnswersRecyclerView.setTag(null);
        setRootTag(root);
        // Queues the first bind from the constructor, so the background is set even if setColors
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces any pending 0x1. That is harmless
                // because 0x2 still falls inside the 0x3 mask, so executeBindings refreshes
                // everything.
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
        // Only BR.colors is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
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
        // Ties local field 0 to the new Colors, so its property changes come back through
        // onFieldChange with localFieldId 0.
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
        // Only a whole-object change (BR._all) marks colors dirty and returns true. A specific
        // property id returns false and causes no rebind here.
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
        // colors.getColor("groupedBackground", context)
        int colorsGetColorGroupedBackgroundContext = 0;

        colorsJavaLangObjectNull = (colors) != (null);
        // Example: after setColors(c), dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero. If c is
        // non-null, the colour is looked up from c using the root view's context.
        if (((dirtyFlags & 0x3L) != 0) && colorsJavaLangObjectNull) {


            colorsGetColorGroupedBackgroundContext = colors.getColor(getRoot().getContext(), "groupedBackground");
        }

        // Runs whenever either flag is set, even when colors is null. In that case colour 0 is
        // converted and applied as the background.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionnaireAnswersRecyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorGroupedBackgroundContext));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
