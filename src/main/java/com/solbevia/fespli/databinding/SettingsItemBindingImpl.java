/*
 * Paints the background of a settings row's root FrameLayout from a Colors object and hands the
 * row's child views to the base class. setColors registers the Colors for change notifications,
 * sets dirty bit 0x1 and requests a rebind, and a whole-object change sets the same bit via
 * onFieldChange. executeBindings clears the bits under the lock. When bit 0x1 or the
 * invalidate-all bit 0x2 was set, it converts the secondaryGroupedBackground color to a drawable
 * for the root.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds a row of the settings list: colors set the row background.
 */
public class SettingsItemBindingImpl extends SettingsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five children are found by id into slots 1 to 5, and slot 0 is the tagged root, so
        // mapBindings receives 6.
        sViewsWithIds.put(R.id.settings_item_background, 1);
        sViewsWithIds.put(R.id.settings_item_name, 2);
        sViewsWithIds.put(R.id.settings_item_info, 3);
        sViewsWithIds.put(R.id.settings_item_disclosure, 4);
        sViewsWithIds.put(R.id.settings_item_divider, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is colors alone; the views go to the base in the order background,
        // disclosure, info, name, hence slots 1, 4, 3, 2.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has resolved it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the flags at 0x2, so the first pass sets the background even when no Colors has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Switches the change listener to the new Colors, or removes it when null is passed.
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
        // Only a whole-object notification marks the row dirty; property-level ones return false
        // and cause no rebind.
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
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;

        // Example: the flags 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, which is non-zero, so
        // the color is resolved.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null Colors leaves the value at 0, so the root gets a fully transparent color
                // drawable.
                if (colors != null) {
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
