/*
 * Applies a Colors palette to a row made of a FrameLayout root, an inner LinearLayout, a detail
 * text, an indicator image and a title. setColors and whole-object changes of the registered
 * palette set bits in mDirtyFlags and ask for a rebind; invalidateAll sets its own bit.
 * executeBindings later takes and clears those bits under the lock and, when the colors or
 * invalidate bit is set, looks up three named colors and writes them into the views. The
 * constructor maps six views from the root, clears their tags and invalidates, so the first pass
 * runs even before any palette is set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationSpaceOrderBatchItemBindingImpl extends ReservationSpaceOrderBatchItemBinding {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The background view has an id but no binding expression, so mapBindings finds it by id
        // and stores it at index 5, which the private constructor hands to the superclass as its
        // first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_space_order_batch_item_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ReservationSpaceOrderBatchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, one slot per view: root 0, LinearLayout 1, title 2, detail
        // 3, indicator 4, background 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReservationSpaceOrderBatchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 watches colors and slot 1 strings, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once mapBindings has read them; the background at index 5 was matched
        // by id, so its tag is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reservationSpaceOrderBatchItemDetail.setTag(null);
        this.reservationSpaceOrderBatchItemIndicator.setTag(null);
        this.reservationSpaceOrderBatchItemTitle.setTag(null);
        // Stores this binding on the root so that looking up the binding from that view returns
        // this instance.
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings colors the views even if setColors is never
        // called; with colors still null, each color becomes 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 lies inside the 0x5 mask tested in executeBindings,
                // so every colored view is refreshed.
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
        // Returns false for any id other than colors and strings; a wrongly typed value for either
        // id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.colors == variableId) {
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the palette at local field 0, replacing any object registered there, so its
        // change callbacks arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x1 marks colors dirty; requestRebind queues the work, so several setters called
            // in a row lead to one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks the palette dirty; a change to one property
        // returns false and causes no rebind.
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
            // Copying and zeroing together under the lock means bits set by another thread during
            // binding stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 covers colors (0x1) and invalidate (0x4); for example, flags of 0x2 from a
        // strings change alone skip both blocks.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null palette the three ints stay 0, so the LinearLayout gets a
                // transparent color drawable and the texts get color 0.
                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The inner LinearLayout, not the root, gets secondaryGroupedBackground; the indicator
            // tint and the title share textColorSecondary, so one palette entry changes both.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            this.reservationSpaceOrderBatchItemDetail.setTextColor(colorsTextColorTertiary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.reservationSpaceOrderBatchItemIndicator, colorsTextColorSecondary);
            this.reservationSpaceOrderBatchItemTitle.setTextColor(colorsTextColorSecondary);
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
