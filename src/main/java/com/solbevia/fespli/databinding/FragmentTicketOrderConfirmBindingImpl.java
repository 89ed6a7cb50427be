/*
 * Carries out the confirmation layout's bindings: it locates the views once, records which inputs
 * changed in the bit mask mDirtyFlags, and on executeBindings copies colors and a button label
 * onto those views. setColors, setStrings or a whole-object change reported through onFieldChange
 * set bit 0x1 or 0x2, and invalidateAll sets 0x4. Each of these paths then asks for a rebind
 * instead of touching views. executeBindings takes and clears the mask and then refreshes only the
 * groups of views whose bits are set. Every read or write of mDirtyFlags holds synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentTicketOrderConfirmBindingImpl extends FragmentTicketOrderConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id rather than by binding tag; the recycler view gets no
        // values in executeBindings and lands in slot 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_confirm_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentTicketOrderConfirmBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, indices 0 to 5, which the private constructor
        // casts to the view types it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTicketOrderConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for colors and 1 for strings, matching the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Slot 1 is an inner LinearLayout with no public field; it is kept privately because
        // executeBindings paints its background with groupedBackground.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags have served their purpose once mapBindings has found these views, so they are
        // cleared.
        this.mboundView1.setTag(null);
        this.ticketOrderConfirmActionButton.setTag(null);
        this.ticketOrderConfirmActionText.setTag(null);
        this.ticketOrderConfirmContainer.setTag(null);
        this.ticketOrderPaymentActionContainer.setTag(null);
        // setRootTag records this binding on the root view, so a later lookup of the binding for
        // that view finds this instance.
        setRootTag(root);
        // Forces the first executeBindings to run both blocks, so the views get their default
        // values even while colors and strings are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x4 alone is enough because the color test uses 0x5 and the
                // string test 0x6, and 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4 are both nonzero.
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
        // Unknown ids return false and change nothing; a value of the wrong type for a known id
        // fails at the cast with ClassCastException.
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
        // Slot 0 now watches the new palette, so its change notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about BR.colors at once, while the views wait for the
        // executeBindings pass that requestRebind schedules.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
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
        // Only a whole-object notification, BR._all, marks colors dirty; a notification for any
        // single property id returns false and causes no view update.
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
        // Copying and clearing the mask in one locked step means a setter that runs afterwards
        // sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when an input is null: color 0 is fully
        // transparent ARGB, and the button text becomes null.
        int colorsGroupedBackground = 0;
        int colorsColorPrimary = 0;
        java.lang.String stringsTicketOrderPaymentButton = null;
        // The rest of the pass reads these local copies, not the fields.
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorPrimary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 is the colors bit 0x1 or the full-refresh bit 0x4; for example, after only
        // setStrings the mask is 0x2, 0x2 & 0x5 = 0, and every color lookup is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each color is looked up by key with the root view's context, so a null palette
                // leaves all five values at 0.
                if (colors != null) {
                    // read colors.getColor(self.view.context, @"groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(self.view.context, @"colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(self.view.context, @"textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(self.view.context, @"tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(self.view.context, @"textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // Mask 0x6 is the strings bit 0x2 or the full-refresh bit 0x4; after only setColors, 0x1 &
        // 0x6 = 0 and the label is not looked up again.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString(@"ticket_order_payment_button", self.view.context)
                    stringsTicketOrderPaymentButton = strings.getString("ticket_order_payment_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Backgrounds take their colors through convertColorToDrawable, while the button's
            // fill goes through ColorBindingAdapter.setBackgroundTint with colorPrimary.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.ticketOrderConfirmActionButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketOrderConfirmActionButton, colorsColorPrimary);
            this.ticketOrderConfirmActionText.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderPaymentActionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The button label is the only text this layout binds; ticketOrderConfirmActionText
            // receives only a color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketOrderConfirmActionButton, stringsTicketOrderPaymentButton);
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
