/*
 * Implements the list price cell binding: it maps the layout's views into an array, tracks changed
 * inputs in a bit mask, and on each rebind paints the root LinearLayout's background from the
 * Colors variable. setColors and observer callbacks set bits under a lock; executeBindings takes
 * and clears the mask, recomputes the colour only when the colors bit or the invalidate-all bit is
 * set, and then applies it. The strings variable is stored but feeds no view.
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
import com.solbevia.fespli.model.LocalizableStrings;

public class ListPriceCellBindingImpl extends ListPriceCellBinding  {

    /**
     * Maps view IDs to binding array slots: title to 1, value to 2; slot 0 holds the root, which
     * is why mapBindings is asked for 3 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_price_cell_title, 1);
        sViewsWithIds.put(R.id.list_price_cell_value, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListPriceCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPriceCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable slots: slot 0 for Colors and slot 1 for LocalizableStrings, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has read it; setRootTag then tags the root with
        // this binding so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty at the end of construction makes the first executeBindings
        // apply the background even if colors is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; assigning rather than OR-ing replaces the
                // all-ones value the field starts with.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the strings bit 0x2, although executeBindings draws
            // nothing for it.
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
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // updateRegistration moves the slot 0 observer from the previous Colors to the new one, or
        // drops it for null, so later changes inside Colors come back through onFieldChange(0,
        // ...).
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // No expression in executeBindings reads mStrings, so storing the field is all this does.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used with updateRegistration; an unknown slot returns
        // false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colors dirty; a change reported for a
            // single property returns false and triggers nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change arriving while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsjavaLangStringColorsSecondaryGroupedBackground = 0;
        com.solbevia.fespli.model.Colors Colors = mColors;

        // 0x5 is colors (0x1) plus invalidate-all (0x4). For example, after setColors the mask is
        // 0x1, 0x1 & 0x5 = 0x1, so the colour is recomputed; after a strings change alone the mask
        // is 0x2, 0x2 & 0x5 = 0, so nothing runs.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Colors != null) {
                    colorsjavaLangStringColorsSecondaryGroupedBackground = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null Colors the value stays 0, a fully transparent colour, so the root's
            // background becomes a transparent ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsjavaLangStringColorsSecondaryGroupedBackground));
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
