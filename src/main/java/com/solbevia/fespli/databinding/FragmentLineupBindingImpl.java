/*
 * Implements the lineup screen binding with a single Colors variable. The tab layout and the view
 * pager get the window background, colorPrimary is passed to ColorBindingAdapter.setTabColor, and
 * the plain View mboundView2 gets colorUnselected. setColors and the Colors listener set bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * applies all four colors when either bit is set.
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

public class FragmentLineupBindingImpl extends FragmentLineupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the included layout is found by ID, and it goes in slot 4. Slots 0 to 3 are tagged
        // views, which gives 5 slots in mapBindings.
        sViewsWithIds.put(R.id.lineup_tba, 4);
    }
    @NonNull
    private final android.view.View mboundView2;

    public FragmentLineupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLineupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for colors. The included layout's root in slot 4 is
        // wrapped by LineupTbaMessageBinding.bind, and the field is null when that slot was not
        // filled.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , bindings[4] != null ? LineupTbaMessageBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.lineupFrame.setTag(null);
        this.lineupTabLayout.setTag(null);
        this.lineupViewPager.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the first full pass after construction and replaces the all-ones
                // start value.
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
        // Colors is the only variable this layout accepts; any other ID returns false.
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
        // Uses slot 0, the only slot, which matches case 0 in onFieldChange.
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
        // Only BR._all marks the colors dirty; a change to one named property is ignored.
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
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor(context, "colorUnselected")
        int colorsColorUnselected = 0;
        // colors.getColor(context, "colorPrimary")
        int colorsColorPrimary = 0;
        // colors.getColor(context, "windowBackground")
        int colorsWindowBackground = 0;

        // 0x3 is 0x2 | 0x1, so any pending bit triggers the fetch. With a null Colors, all three
        // colors stay 0 and every background becomes transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            colorsJavaLangObjectNull = (colors) != (null);
            if (colorsJavaLangObjectNull) {
                colorsColorUnselected = (colors).getColor(getRoot().getContext(), "colorUnselected");
                colorsColorPrimary = (colors).getColor(getRoot().getContext(), "colorPrimary");
                colorsWindowBackground = (colors).getColor(getRoot().getContext(), "windowBackground");
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The window background goes to both the tab layout and the view pager; mboundView2 is
            // the only view that gets colorUnselected.
            ViewBindingAdapter.setBackground(this.lineupTabLayout, Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTabColor(this.lineupTabLayout, colorsColorPrimary);
            ViewBindingAdapter.setBackground(this.lineupViewPager, Converters.convertColorToDrawable(colorsWindowBackground));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(colorsColorUnselected));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
