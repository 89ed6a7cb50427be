/*
 * Implements the help binding with a two-bit dirty mask: bit 0x1 marks a changed Colors value and
 * bit 0x2 forces a full refresh. setColors and whole-object change notifications set the first
 * bit, and invalidateAll sets the second. executeBindings takes the mask and, if either bit is
 * set, reads two colors and applies them to the text and to the root scroll view background. With
 * only one variable, the mask 0x3 covers every case, so any pending pass rewrites both views.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentHelpBindingImpl extends FragmentHelpBinding {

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
    private final android.widget.ScrollView mboundView0;

    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root scroll view at index 0 and the text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed variable, Colors, under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.helpContentText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 plays the full-refresh role that 0x4 plays in layouts with two
                // variables.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the observer to the new Colors, or only removes the old one when the value is
        // null.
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
        // Single-property notifications return false and leave the mask untouched.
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
            // Zeroing the mask under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorSecondaryColor = 0;
        int colorsWindowBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // When colors is null, both values stay 0, giving transparent text and background.
                if (colors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondaryColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.helpContentText.setTextColor(colorsTextColorSecondaryColor);
            // The scroll view background takes a drawable, so the int color is converted first.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
