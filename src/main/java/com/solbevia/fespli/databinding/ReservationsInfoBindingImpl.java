/*
 * Colors a reservations info row from a Colors palette: the FrameLayout root background, an
 * indicator tint, a divider and a title. setColors and whole-object palette changes set bit 0x1,
 * invalidateAll sets 0x2, and executeBindings consumes both under the lock before looking up three
 * named colors. The constructor maps five views, clears the tags of those read from tags and
 * invalidates, so the first pass runs before any palette arrives.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationsInfoBindingImpl extends ReservationsInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The background view has an id but no binding expression, so mapBindings finds it by id
        // and stores it at index 4.
        sViewsWithIds.put(R.id.reservations_info_background, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReservationsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, title 1, indicator 2, divider 3, background 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReservationsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the palette; the array indices are reordered to match the
        // superclass parameters.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared for views read from tags; the background at index 4 was matched by id
        // and is not touched.
        this.partyDetailItemIndicator.setTag(null);
        this.reservationsInfoDivider.setTag(null);
        this.reservationsInfoTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies colors, all 0 while no palette is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, inside the 0x3 mask, so every colored view is refreshed on the next
                // pass.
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
        // Only the colors id is accepted; other ids return false so the caller can tell the
        // variable is unknown here.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the palette at slot 0, replacing any earlier one, so its whole-object changes
        // reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x1 marks colors dirty; requestRebind queues the work rather than binding at
            // once.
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
        // A change other than BR._all returns false and leaves the flags untouched.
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
        // Copying and zeroing under one lock keeps bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsDividerColor = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers colors (0x1) and invalidate (0x2); with colors null the three ints stay
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    colorsDividerColor = colors.getColor(getRoot().getContext(), "dividerColor");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root FrameLayout, not reservationsInfoBackground, gets
            // secondaryGroupedBackground; the indicator tint and the title text share
            // textColorSecondary, so one palette entry changes both.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.partyDetailItemIndicator, colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationsInfoDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsDividerColor));
            this.reservationsInfoTitle.setTextColor(colorsTextColorSecondary);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
