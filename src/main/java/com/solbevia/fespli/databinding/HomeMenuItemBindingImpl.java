/*
 * Pushes a Colors value into the home_menu_item label, tracking pending work as bits in
 * mDirtyFlags. Setting colors, or the registered Colors object reporting a whole-object change,
 * sets 0x1, and invalidateAll sets 0x2. Either bit makes the next executeBindings read
 * textColorSecondary from Colors and apply it to the label. The constructor maps the inflated
 * views into four slots and then calls invalidateAll, so the first binding pass always runs.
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

public class HomeMenuItemBindingImpl extends HomeMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the label; only the two icons are located by ID, and
        // mapBindings fills the other two slots without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_menu_icon_bg, 2);
        sViewsWithIds.put(R.id.home_menu_icon, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which setColors registers
        // the Colors object into.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the label and the root once they have been captured into fields.
        this.homeMenuText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. Afterwards only 0x2 is pending, and
                // that bit alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings swaps the bits out,
            // and again after any setter or whole-object change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false and leaves the binding untouched.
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
        // Registers the new object in slot 0 so its change notices arrive through onFieldChange.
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
        // Only a whole-object change marks colors dirty; a notice naming a single property returns
        // false and causes no rebind.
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
            // The bits are cleared inside the lock, so a setter that runs during this pass sets
            // fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null colors the value stays 0, and setTextColor(0) makes the label fully
            // transparent.
            if (colors != null) {
                // read colors.getColor(context, "textColorSecondary")
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.homeMenuText.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
