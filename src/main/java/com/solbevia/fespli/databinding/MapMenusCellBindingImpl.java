/*
 * Implements the cell binding: it wires a root FrameLayout, a text view and a floating action
 * button, and colours the text from the bound Colors model. setColors is the one setter that
 * registers its object in observer slot 1, sets dirty bit 0x2, notifies listeners and requests a
 * rebind. The drawables and strings setters just store their values. executeBindings snapshots and
 * clears mDirtyFlags under the lock. When the colors bit or the full-invalidation bit is set, it
 * looks up textColorSecondary and applies it to the text view.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public class MapMenusCellBindingImpl extends MapMenusCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id entry, and it lands in slot 2. The text view is reached through
        // its binding tag and takes slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.map_menus_cell_icon, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public MapMenusCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapMenusCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are unpacked out of order to match that mapping: slot 2 becomes the icon and
        // slot 1 the text.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate the text view.
        this.mapMenusCellText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 3, which the 0xa test in executeBindings includes, so a full
                // invalidation reapplies the text colour.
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
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves observer slot 1 from any previous Colors to this one. A later whole-object change
        // on the new object then reaches onFieldChange with local id 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners on this binding that colors changed.
        notifyPropertyChanged(BR.colors);
        // Schedules executeBindings, which will see bit 0x2.
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 correspond to drawables, colors and strings. Slot 1 is the only one
        // setColors registers.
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
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification marks colors dirty. A change to a single named property
        // returns false and leaves the text colour as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int colorsTextColorSecondary = 0;

        // 0xa is 0x8 | 0x2, so it tests the full-invalidation bit or the colors bit. Example:
        // after setColors alone the flags are 0x2, and 0x2 & 0xa = 0x2, so the colour is reloaded.
        // After only a strings change the flags are 0x4, and 0x4 & 0xa = 0, so nothing happens.
        if ((dirtyFlags & 0xaL) != 0) {
                // With no Colors bound the value stays 0, and setTextColor reads 0 as fully
                // transparent.
                if (colors != null) {
                    // Looks the colour up by key, using the root view's context.
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // The same mask guards the view update, so the text view is written only in passes that
        // recomputed the colour.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mapMenusCellText.setTextColor(colorsTextColorSecondary);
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
