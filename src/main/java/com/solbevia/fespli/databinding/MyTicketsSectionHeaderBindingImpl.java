/*
 * Implements the my_tickets_section_header binding: it maps the root layout and its two text views
 * into three slots, then recolours them from a Colors palette when dirty flags call for it.
 * setColors registers the palette for observation, sets the colors bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then writes the grouped background
 * colour to the root and two text colours to the title and subtitle.
 */
package com.solbevia.fespli.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class MyTicketsSectionHeaderBindingImpl extends MyTicketsSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views: all three views are reached through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MyTicketsSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the title, 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyTicketsSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root has no public field, so it is kept privately to receive the background colour.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myTicketsSectionHeaderSubtitle.setTag(null);
        this.myTicketsSectionHeaderTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass colours the views even before any palette
        // is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value the field has before
            // the constructor's invalidateAll narrows it to 0x2.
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
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 is the only observed slot, matching the 1 passed to the base constructor and the
        // single case in onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Example: flags of 0x2 after construction become 0x3 here; setting a palette again
            // before the pass leaves them at 0x3, so two calls still cause one recolour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all marks the palette dirty; a notification naming a single property returns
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
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        // Read once so the whole pass uses one palette even if setColors runs concurrently.
        Colors colors = mColors;
        int colorsGroupedBackground = 0;
        Drawable mboundView0Background = null;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers the colors bit and the invalidate-all bit; either one triggers the same
        // full recolour.
        if ((dirtyFlags & 0x3L) != 0) {
                // colors stay 0 while no palette is set
                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }

                // With no palette the background is built from 0, a colour with zero alpha.
                mboundView0Background = Converters.convertColorToDrawable(colorsGroupedBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title gets the secondary text colour and subtitle the tertiary one.
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.myTicketsSectionHeaderSubtitle.setTextColor(colorsTextColorTertiary);
            this.myTicketsSectionHeaderTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
