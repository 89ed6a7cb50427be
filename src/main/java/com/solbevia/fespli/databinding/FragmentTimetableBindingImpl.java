/*
 * Implements the timetable binding for a layout with three pages, each holding a tab layout and a
 * view pager, plus a progress indicator and an included message layout. One observed variable,
 * colors, drives every result. The three tab layouts and three pagers get "windowBackground", each
 * tab layout also gets "colorPrimary" through ColorBindingAdapter.setTabColor, and three plain
 * views get "colorUnselected". Setting colors, or a whole-object change from it, sets bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings clears the flags and reapplies
 * every color.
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
 * Binds the timetable screen with its three tab pages: colors set the tab and pager
 * backgrounds, the tab accent and the divider colors.
 */
public class FragmentTimetableBindingImpl extends FragmentTimetableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The included message layout's root sits in slot 10; the constructor builds its nested
        // binding from that view.
        sViewsWithIds.put(R.id.timetable_tba, 10);
        sViewsWithIds.put(R.id.all_timetable_page, 11);
        sViewsWithIds.put(R.id.my_timetable_page, 12);
        sViewsWithIds.put(R.id.image_timetable_page, 13);
        sViewsWithIds.put(R.id.timetable_progress_indicator, 14);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView8;

    public FragmentTimetableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, the tab layouts, pagers and plain views at 1 to 9, and the
        // id-mapped views at 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTimetableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, colors, in slot 0. The arguments follow the base constructor's
        // order, which groups each page with its tab layout and pager: the all page (11, 1, 3),
        // the image page (13, 7, 9) and the my page (12, 4, 6).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (bindings[10] != null) ? com.solbevia.fespli.databinding.TimetableTbaMessageBinding.bind((View) bindings[10]) : null
            );
        this.allTimetableTabLayout.setTag(null);
        this.allTimetableViewPager.setTag(null);
        this.imageTimetableTabLayout.setTag(null);
        this.imageTimetableViewPager.setTag(null);
        this.myTimetableTabLayout.setTag(null);
        this.myTimetableViewPager.setTag(null);
        this.timetableFrame.setTag(null);
        // Slots 2, 5 and 8 are held here because only this class colors them; the base class has
        // no fields for them.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first bind colors all views even if
        // colors is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 alone; the 0x3 mask in executeBindings includes it, so a full rebind
                // reapplies every color.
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
        // Registers colors in observer slot 0, replacing any earlier object, so that its
        // notifications reach onFieldChange.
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
        // Only whole-object notifications (BR._all) mark colors dirty; any other field id returns
        // false and schedules no rebind.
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
            // Reading and zeroing the flags in one locked step keeps bits set during the bind for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimary = 0;
        int colorsColorUnselected = 0;
        int colorsWindowBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Null colors leaves all three values at 0, giving transparent backgrounds and
                // passing 0 to setTabColor.
                if (colors != null) {
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsColorUnselected = colors.getColor(getRoot().getContext(), "colorUnselected");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        // Both checks use the same mask 0x3, so any colors change reapplies all twelve view
        // updates at once rather than only the color that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.allTimetableTabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            // For each tab layout the background is set first and the tab color second, both from
            // the same colors object.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTabColor(this.allTimetableTabLayout, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.allTimetableViewPager, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageTimetableTabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTabColor(this.imageTimetableTabLayout, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageTimetableViewPager, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorUnselected));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorUnselected));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorUnselected));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.myTimetableTabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTabColor(this.myTimetableTabLayout, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.myTimetableViewPager, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
