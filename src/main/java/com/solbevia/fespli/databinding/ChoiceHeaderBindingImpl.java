/*
 * Colours the choice_header title with the Colors value's textColorTertiary entry. A bit mask,
 * mDirtyFlags, records what changed: setColors and a whole-object Colors notification set 0x1, and
 * invalidateAll sets 0x2. Each of these paths requests a rebind, which leads to executeBindings;
 * that method takes and clears the mask, then recolours the title. The mask is read and written
 * under this object's lock.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class ChoiceHeaderBindingImpl extends ChoiceHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChoiceHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree: index 0 is the root LinearLayout
        // and index 1 the title. No include or extra-ID tables are needed, so both are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChoiceHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the Colors value, tracked in slot 0 by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.choiceHeaderTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll forces a first executeBindings pass, so the title colour is set even
        // before setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the initial all-ones mask with just the invalidation bit.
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
        // Watches the new Colors in field slot 0, so its change notifications reach onFieldChange
        // and mark the colour dirty.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Notifications for a single
        // property return false and change nothing.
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
            // Copying and clearing the mask inside the lock means a change made during the update
            // sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 covers both bits, so a Colors change (0x1) or a full invalidation (0x2) each
        // recompute the colour. For example, invalidateAll followed by executeBindings with
        // mColors null gives the title colour 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // The colour is looked up by the name "textColorTertiary" with the root view's
                    // Context; when colors is null it stays 0.
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.choiceHeaderTitle.setTextColor(colorsTextColorTertiary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
