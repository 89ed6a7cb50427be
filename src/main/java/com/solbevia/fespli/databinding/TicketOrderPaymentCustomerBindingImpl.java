/*
 * Binds the customer row of the ticket order payment layout to a Colors model. The row is a
 * FrameLayout root holding a LinearLayout section, a title, a detail text and an indicator image.
 * The constructor maps the six views, clears their binding tags and marks everything dirty. Later,
 * setColors or a whole-object change from the observed Colors sets bits in mDirtyFlags, and
 * executeBindings reads three named colors and applies them to the section background, both text
 * colors and the indicator tint. mDirtyFlags is guarded by synchronized(this) because setters and
 * callbacks add bits while executeBindings takes and clears them. Strings are stored but never
 * read when binding.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class TicketOrderPaymentCustomerBindingImpl extends TicketOrderPaymentCustomerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the background view is found by its id, into slot 5; slots 0 to 4 are filled from
        // views carrying binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_customer_bg, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks root and fills a six-slot array. The casts below read slot 0 as the
     * FrameLayout, 1 as the LinearLayout, 2 as the title, 3 as the detail, 4 as the indicator and
     * 5 as the background.
     */
    public TicketOrderPaymentCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: colors uses id 0 and strings id 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags were only needed to locate the views, so they are cleared; setRootTag then
        // links the root back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketOrderPaymentCustomerDetail.setTag(null);
        this.ticketOrderPaymentCustomerIndicator.setTag(null);
        this.ticketOrderPaymentCustomerTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones flags with just 0x4 and
        // the first pass applies colors even if setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone passes the 0x5 test in executeBindings (0x4 &
                // 0x5 = 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the strings bit 0x2, which executeBindings consumes without updating
            // any view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than colors or strings; a known id given the wrong object
     * type throws ClassCastException from the cast.
     */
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
        // Moves the observer from the previous Colors to this one under local id 0; passing null
        // just unregisters.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Only stores the value: no observer, dirty bit or rebind follows, and executeBindings never
     * reads it.
     */
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    /**
     * Reached through observers registered by updateRegistration; returning true tells the base
     * class to schedule a rebind.
     */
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
        // Only a whole-object change (BR._all) marks colors dirty; a change to a single property
        // returns false and leaves the views as they are.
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
        // Copying and clearing under the lock means a change that arrives during the view updates
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsDetailTextColorTertiaryColorViewGetContext = 0;
        int colorsSectionBgSecondaryGroupedBackgroundColorViewGetContext = 0;
        int colorsTitleTextColorSecondaryColorViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x5 combines colors (0x1) and invalidate-all (0x4); flags of 0x2 from strings alone give
        // 0x2 & 0x5 = 0, so nothing is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // With colors null the three locals stay 0, so the section gets a transparent
                // ColorDrawable and both texts and the tint get color 0.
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
            this.ticketOrderPaymentCustomerDetail.setTextColor(colorsDetailTextColorTertiaryColorViewGetContext);
            // The title's textColorSecondary also tints the indicator, so both change together.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.ticketOrderPaymentCustomerIndicator, colorsTitleTextColorSecondaryColorViewGetContext);
            this.ticketOrderPaymentCustomerTitle.setTextColor(colorsTitleTextColorSecondaryColorViewGetContext);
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
