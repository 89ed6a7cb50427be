/*
 * Binds the info screen layout, a FrameLayout root holding a RecyclerView, to Drawables, Colors
 * and LocalizableStrings values, but only Colors changes what is drawn. Setters and change
 * callbacks record pending work as bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, and when the colors bit or the full-refresh
 * bit is set it paints the root background with the "groupedBackground" color. The constructor
 * ends with invalidateAll so that the first pass always runs.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is found by ID and placed in slot 1 of the array that mapBindings
        // fills; slot 0 is the root, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.info_recycler_view, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the onFieldChange cases 0 (drawables),
        // 1 (colors) and 2 (strings).
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so that a later bind on the same view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed: bit 0x8 is the full-refresh bit, and it
                // replaces the all-ones start value that the field initializer has already set.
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
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // The value is only stored. No listener is registered and no dirty bit is set, and
        // executeBindings never reads mDrawables.
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the new Colors in slot 1, so that its change notices reach onFieldChange case
        // 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only a whole-object change (BR._all) marks the value dirty; a change to a single named
        // property returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor(context, "groupedBackground")
        int colorsGroupedBackground = 0;

        // 0xa is 0x8 | 0x2. After setColors the flags are 0x2, and 0x2 & 0xa is nonzero, so the
        // color is fetched; a strings-only flag gives 0x4 & 0xa = 0, so nothing is redrawn.
        if ((dirtyFlags & 0xaL) != 0) {
            colorsJavaLangObjectNull = (colors) != (null);
            if (colorsJavaLangObjectNull) {
                // With a null Colors this stays 0, and the root gets a drawable of color 0, which
                // is fully transparent.
                colorsGroupedBackground = (colors).getColor(getRoot().getContext(), "groupedBackground");
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackground));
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
