/*
 * Binds the home news item layout to a colors model, coloring its date and title text. Colors is
 * the only model observed: setColors registers slot 1, ORs 0x2 into mDirtyFlags and asks for a
 * rebind, while setDrawables and setStrings only store their reference and schedule nothing.
 * executeBindings checks the 0x2 bit or the 0x8 invalidate-all bit, then fetches two colors and
 * applies them.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class HomeNewsItemBindingImpl extends HomeNewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id mapping; all three slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Begins with all bits set; the constructor's invalidateAll then replaces that value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomeNewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slot 0 is the root FrameLayout, slot 1 the date and slot 2
        // the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeNewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, though slot 1 (colors) is the only one any setter
        // here registers.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.homeNewsItemDate.setTag(null);
        this.homeNewsItemTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches the 0xa mask in executeBindings, so the first pass applies both
                // colors.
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
        // False tells the caller that the id is not a variable of this layout.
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
        // Only stores the reference: no listener, no dirty bit and no rebind, and executeBindings
        // never reads this field.
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // The slot 1 listener follows the new object, so its whole-object change notifications
        // reach onChangeColors.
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
        // Routes by slot; an unregistered slot id returns false, which leaves the dirty flags
        // unchanged.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // A BR._all notification marks the colors bit; a single-property change returns false and
        // triggers no rebind.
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
        // Takes a snapshot and clears it under the lock, so bits set during this pass trigger a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // 0xa means colors or everything: with flags 0x2 or 0x8 this block runs, and with 0 it is
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                    // If colors is null both values stay 0, which makes both texts transparent.
                    if (colors != null) {
                        // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                        colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                        // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                        colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The date uses the tertiary text color and the title uses the secondary one.
            this.homeNewsItemDate.setTextColor(colorsTextColorTertiary);
            this.homeNewsItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
}
