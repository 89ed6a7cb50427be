/*
 * Binds a layout with a FrameLayout root that holds one RecyclerView, and accepts drawables,
 * colors and strings variables through setVariable or the typed setters. The setters only store
 * their values: they register no listeners, set no dirty flags and request no rebind.
 * executeBindings writes nothing to any view and only clears the flags. The flags form a bit set
 * guarded by the instance lock, and hasPendingBindings reports whether any bit is still set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class MapMenusMyBindingImpl extends MapMenusMyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; the RecyclerView is found by
     * this id, not by a binding tag, and lands in slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_spot_category_my_recycler_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public MapMenusMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots: slot 0 is the root and slot 1 is the RecyclerView. Any
        // index put into sViewsWithIds must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MapMenusMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one for each of cases 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the root, leaving the view's tag
        // free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, the entry that stands for no variable, and so replaces the
                // all-ones starting value; a later executeBindings clears it again.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not matched here leaves variableSet false, which tells the caller that this
        // layout has no such variable.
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

    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        this.mDrawables = Drawables;
    }
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        this.mColors = Colors;
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 lead to flags 0x1, 0x2 and 0x4. Any other id is not handled
        // and returns false.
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
        // Only a change reported as BR._all, meaning the whole object, sets the flag. A change to
        // a single named property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
        synchronized(this) {
            // Clears every flag without touching any view. For example, the 0x8 left by
            // invalidateAll becomes 0, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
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
