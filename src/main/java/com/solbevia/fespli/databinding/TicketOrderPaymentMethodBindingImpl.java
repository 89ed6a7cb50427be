/*
 * Binds the payment method row of the ticket order layout to a Colors model. The row is a
 * FrameLayout root with a LinearLayout section, a title, a detail text, an indicator image and a
 * background view. Construction maps the six views, clears their binding tags and marks everything
 * dirty. setColors, or a whole-object change from the observed Colors, ORs bits into mDirtyFlags
 * under synchronized(this). executeBindings then takes and clears those bits, reads three named
 * colors and applies them to the section background, both text colors and the indicator tint.
 * Strings are only stored.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class TicketOrderPaymentMethodBindingImpl extends TicketOrderPaymentMethodBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the background view is looked up by id, into slot 5; the other slots come from
        // views with binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_method_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public TicketOrderPaymentMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, read below as 0 FrameLayout, 1 LinearLayout, 2 title, 3 detail, 4 indicator
        // and 5 background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, colors as id 0 and strings as id 1,
        // which onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The binding tags served only to find the views and are cleared; setRootTag then ties the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketOrderPaymentMethodDetail.setTag(null);
        this.ticketOrderPaymentMethodIndicator.setTag(null);
        this.ticketOrderPaymentMethodTitle.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x4, so the first pass styles every view
        // even if setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x4 alone still passes the 0x5 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true when only the strings bit 0x2 is set, though that bit updates no view.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves observation to the new Colors under local id 0; null just removes the observer,
        // and the next pass then applies zeros.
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
        // Stores the value only: no observer, dirty bit or rebind, and executeBindings never reads
        // it.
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
        // Only a whole-object change (BR._all) sets the colors bit; notifications for single
        // properties are ignored.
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
        // Taking and clearing the flags together under the lock keeps bits set during the view
        // updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsDetailTextColorTertiaryColorViewGetContext = 0;
        int colorsSectionBgSecondaryGroupedBackgroundColorViewGetContext = 0;
        int colorsTitleTextColorSecondaryColorViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x5 means colors (0x1) or invalidate-all (0x4); a pending strings bit alone gives 0x2 &
        // 0x5 = 0, and the pass does nothing.
        if ((dirtyFlags & 0x5L) != 0) {



                // If colors is null all three values stay 0: transparent section background, text
                // colors of 0 and tint 0.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    colorsDetailTextColorTertiaryColorViewGetContext = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    colorsSectionBgSecondaryGroupedBackgroundColorViewGetContext = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTitleTextColorSecondaryColorViewGetContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSectionBgSecondaryGroupedBackgroundColorViewGetContext));
            this.ticketOrderPaymentMethodDetail.setTextColor(colorsDetailTextColorTertiaryColorViewGetContext);
            // The title's textColorSecondary also tints the indicator, so the two stay matched.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.ticketOrderPaymentMethodIndicator, colorsTitleTextColorSecondaryColorViewGetContext);
            this.ticketOrderPaymentMethodTitle.setTextColor(colorsTitleTextColorSecondaryColorViewGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
