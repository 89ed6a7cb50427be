/*
 * Colors a category header made of a LinearLayout root, a divider, a title and a subtitle from a
 * Colors palette. setColors and whole-object changes of the registered palette set bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the bits under the lock, then
 * writes three named colors into the views. Construction maps four views, clears their tags and
 * invalidates, so the first pass runs even without a palette.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class ReservationsCategoryBindingImpl extends ReservationsCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReservationsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: root 0, divider 1, title 2, subtitle 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReservationsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the palette, the only variable this layout binds.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reservationsCategoryDivider.setTag(null);
        this.reservationsCategorySubtitle.setTag(null);
        this.reservationsCategoryTitle.setTag(null);
        // Stores this binding on the root so lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask in executeBindings, so a full invalidate repaints
                // every colored view.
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
            // Any id other than colors returns false; a non-Colors value for colors throws
            // ClassCastException at the cast.
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Watching slot 0 routes later whole-object changes of the palette to onFieldChange; a new
        // palette replaces the one registered before.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Marks colors dirty before the rebind is queued, so the next executeBindings sees the
            // bit.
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
        // Only BR._all counts; a single-property change returns false and leaves the flags
        // untouched.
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
        // Reading and zeroing under one lock keeps bits set by another thread during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsDividerColor = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Either colors (0x1) or invalidate (0x2) triggers the lookups; with colors null all three
        // ints stay 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    colorsDividerColor = colors.getColor(getRoot().getContext(), "dividerColor");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The divider is a plain View colored through its background; for example, a null
            // palette gives it a transparent color drawable and sets both texts to color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationsCategoryDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsDividerColor));
            this.reservationsCategorySubtitle.setTextColor(colorsTextColorTertiary);
            this.reservationsCategoryTitle.setTextColor(colorsTextColorSecondary);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
