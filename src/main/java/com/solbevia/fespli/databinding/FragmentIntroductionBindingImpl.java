/*
 * Implements the introduction screen binding. On each rebind it colors the button, both text
 * views, the scroll view and a frame from five named colors of the Colors value. setColors and the
 * Colors change callback set bit 0x1, and invalidateAll sets bit 0x4; executeBindings tests both
 * through the 0x5 mask after it reads and clears mDirtyFlags under the lock. A strings change only
 * ever sets bit 0x2, which no mask in executeBindings tests.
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

public class FragmentIntroductionBindingImpl extends FragmentIntroductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // introduction_items is the only view found by ID, and it goes in slot 6. Slots 0 to 5
        // hold the tagged views, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.introduction_items, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public FragmentIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots, 0 for colors and 1 for strings, matching onFieldChange.
        // Slots 5, 3, 6 and 2 hold the button, description, items list and title.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.introductionButton.setTag(null);
        this.introductionDescription.setTag(null);
        this.introductionTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces one full pass, and assigning it replaces the all-ones start
                // value.
                mDirtyFlags = 0x4L;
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
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            // Any ID other than colors or strings returns false, which tells the caller that the
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers Colors in slot 0, so that its whole-object change notices reach onChangeColors
        // and set the same 0x1 bit.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads mStrings.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all counts as a change; a notice for a single named property returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors.getColor(context, "textColorPrimary")
        int colorsTextColorPrimary = 0;
        // colors.getColor(context, "tabBarBackground")
        int colorsTabBarBackground = 0;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor(context, "colorPrimary")
        int colorsColorPrimary = 0;
        // colors.getColor(context, "windowBackground")
        int colorsWindowBackground = 0;
        // colors.getColor(context, "textColorSecondary")
        int colorsTextColorSecondary = 0;

        // 0x5 is 0x4 | 0x1, meaning either colors changed or a full refresh is pending. A
        // strings-only flag 0x2 gives 0x2 & 0x5 = 0 and leaves every view unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            colorsJavaLangObjectNull = (colors) != (null);
            if (colorsJavaLangObjectNull) {
                // The five lookups run only for a non-null Colors. With null, each value stays 0,
                // so the texts get color 0 (transparent) and the backgrounds become transparent
                // drawables.
                colorsColorPrimary = (colors).getColor(getRoot().getContext(), "colorPrimary");
                colorsTextColorPrimary = (colors).getColor(getRoot().getContext(), "textColorPrimary");
                colorsTabBarBackground = (colors).getColor(getRoot().getContext(), "tabBarBackground");
                colorsWindowBackground = (colors).getColor(getRoot().getContext(), "windowBackground");
                colorsTextColorSecondary = (colors).getColor(getRoot().getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.introductionButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.introductionButton, colorsColorPrimary);
            // Title and description share textColorSecondary, while textColorPrimary is used only
            // for the button text.
            this.introductionDescription.setTextColor(colorsTextColorSecondary);
            this.introductionTitle.setTextColor(colorsTextColorSecondary);
            // mboundView1 is the scroll view and mboundView4 is the frame; the outer LinearLayout
            // mboundView0 gets no color here.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(colorsWindowBackground));
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(colorsTabBarBackground));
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
