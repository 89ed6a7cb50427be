/*
 * Colors the no-item message layout from a Colors object: a plain background on the outer
 * LinearLayout, a rounded-rect background on the inner one, and the message text color. Bit 0x1
 * marks colors, 0x2 marks strings and 0x4 marks a full invalidate. executeBindings snapshots and
 * clears these flags under the lock, then acts when either bit 0x1 or bit 0x4 is set. The
 * constructor maps three tagged views and finishes with invalidateAll, so the first pass always
 * applies the colors.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class TicketReservationOrdersNoItemMessageBindingImpl extends TicketReservationOrdersNoItemMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1; executeBindings gives it the secondaryGroupedBackground color through the
     * rounded-rect adapter.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public TicketReservationOrdersNoItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: outer layout at 0, inner layout at 1 and message text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketReservationOrdersNoItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 goes to onChangeColors and slot 1 to onChangeStrings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketReservationOrdersNoMessageText.setTag(null);
        setRootTag(root);
        // This is called last, after all views are mapped, so the first binding pass is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the start value with 0x4, the invalidate bit, and 0x4 & 0x5 = 0x4,
                // so the next pass applies all three colors.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the strings bit, reports that bindings are pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are checked in turn; any id other than colors or strings returns false.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // The old Colors stops being observed and the new one is watched in slot 0, so its
        // whole-object changes reach onChangeColors.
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
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch dispatches on the observed slot number; an unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Only a BR._all event sets the strings bit 0x2; other property ids return false.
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
            // The flags are copied and zeroed in a single locked step, so bits set during this
            // pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int groupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        // 0x5 selects bit 0x1 (colors) and bit 0x4 (invalidate). For example, after setColors
        // dirtyFlags is 0x1, and 0x1 & 0x5 = 1, so the colors are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // If colors is null, all three values stay 0, giving transparent backgrounds and
                // text.
                if (colors != null) {
                    groupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    secondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The outer layout gets a plain color drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(groupedBackground));
            // The inner layout's color goes through the app's
            // ColorBindingAdapter.setBackgroundRoundRect instead of the plain drawable conversion.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.mboundView1, secondaryGroupedBackground);
            this.ticketReservationOrdersNoMessageText.setTextColor(textColorSecondary);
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
