/*
 * Fills the section header binding and keeps the button's text color in step with the Colors
 * variable. setColors stores the value, registers it as observable field 0 and sets flag 0x1. A
 * whole-object change on that Colors object sets the same flag through onFieldChange. After any of
 * these, or after invalidateAll sets 0x2, the next executeBindings reads and clears the flags
 * under the instance lock and applies the color that colors.getColor returns for the key
 * colorPrimary.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class MapMenusSectionHeaderBindingImpl extends MapMenusSectionHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header text has no binding tag, so it is found by id and put in slot 2; the button
        // is tagged and fills slot 1.
        sViewsWithIds.put(R.id.map_menus_section_header_text, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapMenusSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 3 slots: 0 is the LinearLayout root, 1 is the button and 2 is the header text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapMenusSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the button and the root.
        this.mapMenusSectionHeaderButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the no-variable entry, so that the next pass still reaches the
                // color step.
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
        // Moves the change listener for local field 0 from any earlier Colors object to this one,
        // so later whole-object changes reach onChangeColors. Passing null leaves no listener
        // registered.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that colors changed; requestRebind then schedules
        // executeBindings.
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
        // Only a whole-object change sets flag 0x1; a change to a single named property is ignored
        // and returns false.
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
            // Copying and clearing the flags in one locked step means that a change arriving
            // during the pass sets a fresh flag instead of being wiped by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsResolveColorColorPrimaryRootGetContext = 0;

        // The mask 0x3 covers flags 0 and 1. Example: after the constructor the flags are 0x2, and
        // 0x2 & 0x3 = 2, so a color is applied. If colors is null, the value stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    colorsResolveColorColorPrimaryRootGetContext = colors.getColor(getRoot().getContext(), "colorPrimary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask, so the button is recolored exactly when the resolve step ran,
            // and it gets 0 when no Colors object is set.
            this.mapMenusSectionHeaderButton.setTextColor(colorsResolveColorColorPrimaryRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
