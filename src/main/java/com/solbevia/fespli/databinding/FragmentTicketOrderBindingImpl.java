/*
 * Colors the ticket order layout: a plain view, the tab layout and the view pager get backgrounds,
 * and the tab layout also gets its tab color. The constructor collects four tagged views, clears
 * their tags and schedules a full first pass. setColors and whole-object change callbacks mark
 * dirty bits under a lock. executeBindings then reads three named colors and applies them.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentTicketOrderBindingImpl extends FragmentTicketOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        // No map of ids is needed, because mapBindings locates all four views by their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView2;

    /**
     * Bit 0x1 marks a Colors change and 0x2 a full refresh. The starting value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentTicketOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 frame, 1 tab layout, 2 plain view, 3 view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTicketOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for Colors.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView2 = (android.view.View) bindings[2];
        // Each of the four views has the tag mapBindings used to find it cleared.
        this.mboundView2.setTag(null);
        this.ticketOrderFrame.setTag(null);
        this.ticketOrderTabLayout.setTag(null);
        this.ticketOrderViewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs only 0x2, which lies inside the 0x3 mask.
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
        // Returns false for any id other than BR.colors, so the caller knows the variable was not
        // taken.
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
        // Observes the new Colors in slot 0, so later whole-object changes arrive through
        // onFieldChange.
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
        // Only BR._all dirties the colors. Any other field id returns false.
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
        // The flags are taken and cleared atomically, so a change that arrives mid-pass sets new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three stay 0, which is transparent, if colors is null when the pass runs.
        int colorsColorPrimary = 0;
        int colorsColorUnselected = 0;
        int colorsWindowBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // The mask is 0x3, covering a Colors change (0x1) and a full refresh (0x2). For example,
        // 0x1 & 0x3 = 1, so the colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor(context, name)
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, name)
                    colorsColorUnselected = colors.getColor(getRoot().getContext(), "colorUnselected");
                    // read colors.getColor(context, name)
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The plain view in slot 2 takes the colorUnselected color as its background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorUnselected));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderTabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            // The tab layout gets the windowBackground color as its background and colorPrimary
            // through the app's setTabColor adapter.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTabColor(this.ticketOrderTabLayout, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderViewPager, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }
}
