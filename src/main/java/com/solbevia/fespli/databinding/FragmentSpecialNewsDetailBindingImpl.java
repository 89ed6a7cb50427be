/*
 * Applies colors from a Colors object to the views of the special news detail layout. The
 * constructor maps the inflated tree into a six-slot array, hands five views to the base class,
 * keeps the ScrollView and then marks everything dirty. setColors and whole-object changes in the
 * observed Colors set bit 0x1 of mDirtyFlags and request a rebind. executeBindings later reads and
 * clears the flags under the object lock and, when either tracked bit is set, looks up three named
 * colors and applies them as background and text colors.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentSpecialNewsDetailBindingImpl extends FragmentSpecialNewsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id; the thumbnail goes to slot 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.special_news_detail_item_thumbnail, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSpecialNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array; indices 0 to 5 are all consumed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed object, Colors, registered at index 0.
        // Slots 4, 2 and 3 hold content, date and title, in the order the base constructor
        // expects.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[1];
        // Clears the tags used to locate these views; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.specialNewsDetailItemContent.setTag(null);
        this.specialNewsDetailItemDate.setTag(null);
        this.specialNewsDetailItemTitle.setTag(null);
        this.specialNewsDetailSwipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are colored even if setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which executeBindings handles the same as a colors change
                // through its 0x3 mask; it replaces any earlier bits instead of adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any later change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than colors returns false, telling the caller that this layout did
        // not accept it.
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
        // Moves the observer at local field 0 from the previous Colors to this one; a null value
        // leaves nothing observed.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself before the deferred rebind runs.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the Colors registration made in setColors.
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a change reported for a single
        // property id returns false and schedules no rebind.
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
            // Taking and clearing the flags together under the lock means a change arriving during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 covers both the colors flag and the invalidate-all flag; for example, after
        // invalidateAll dirtyFlags is 0x2, 0x2 & 0x3 is 2, so the colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Colors the three ints stay 0, so the views get a transparent
                // background and text color 0.
                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ScrollView takes windowBackground; title and content share textColorSecondary,
            // and the date uses textColorTertiary.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.specialNewsDetailItemContent.setTextColor(colorsTextColorSecondary);
            this.specialNewsDetailItemDate.setTextColor(colorsTextColorTertiary);
            this.specialNewsDetailItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
