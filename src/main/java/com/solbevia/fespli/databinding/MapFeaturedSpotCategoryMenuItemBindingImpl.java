/*
 * Implements the featured spot category menu item binding for a layout whose views arrive as an
 * array of roots, with a FrameLayout in slot 0. setColors and observer callbacks set bits in a
 * dirty mask; executeBindings clears the mask and, when the colors bit or the invalidate-all bit
 * is set, colours the label text from the Colors entry "textColorSecondary". The drawables and
 * strings variables are stored, but no view reads them.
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
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public class MapFeaturedSpotCategoryMenuItemBindingImpl extends MapFeaturedSpotCategoryMenuItemBinding  {

    /**
     * Maps the background to slot 2 and the icon to slot 3. Slot 0 (the FrameLayout) and slot 1
     * (the label) are not listed because they are the views an expression writes to, and
     * mapBindings finds those by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_bg, 2);
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings scans all of the roots and fills 4 slots, 0 through 3.
     */
    public MapFeaturedSpotCategoryMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private MapFeaturedSpotCategoryMenuItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The array slots do not follow argument order: slot 2 is the background, slot 3 the icon
        // and slot 1 the label. The 3 observable slots are 0 for drawables, 1 for colors and 2 for
        // strings.
        super(bindingComponent, roots[0], 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags on the label and the container are cleared once mapping has read them.
        this.featuredSpotCategoryMenuItemText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // Marking everything dirty here makes the first pass set the label colour even if colors
        // is never supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it replaces the whole mask.
                mDirtyFlags = 0x8L;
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
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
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
    public void setDrawables(@Nullable Drawables Drawables) {
        // Only stores the value; nothing in executeBindings reads mDrawables.
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        // Colors is registered in slot 1 here, not in slot 0 as in the list price cell, so its
        // change callbacks arrive as localFieldId 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a whole-object change in Colors arrives as onFieldChange(1, colors,
        // BR._all); onChangeColors sets 0x2 and returns true, which requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change arriving mid-binding leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsjavaLangStringColorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors Colors = mColors;

        // 0xa is colors (0x2) plus invalidate-all (0x8). After a drawables change the mask is 0x1,
        // 0x1 & 0xa = 0, so the text is left alone; after setColors it is 0x2, so the text is
        // recoloured.
        if ((dirtyFlags & 0xaL) != 0) {
                if (Colors != null) {
                    colorsjavaLangStringColorsTextColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null Colors the value stays 0, a fully transparent colour, so the label text
            // is drawn transparent.
            this.featuredSpotCategoryMenuItemText.setTextColor(colorsjavaLangStringColorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
}
