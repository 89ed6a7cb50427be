/*
 * Implements the ticket order payment binding, driven by two observed variables, colors and
 * strings. Colors fills the backgrounds of an inner layout and the action container, and sets text
 * colors and tints on three buttons. Strings supplies the three button titles, each parsed as
 * HTML. Each variable owns one dirty bit (0x1 colors, 0x2 strings) and 0x4 marks a full rebind, so
 * executeBindings rebuilds only the group whose own bit or the full bit is set. Setters and
 * observer callbacks set bits under the lock on this, and executeBindings takes and clears them
 * under the same lock.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds the ticket order payment screen: colors set the backgrounds and the button colors,
 * strings give the buttons their titles (as HTML).
 */
public class FragmentTicketOrderPaymentBindingImpl extends FragmentTicketOrderPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 go to the refresh layout and the list, found by id; slots 0 to 5 hold the
        // root and the views this class writes to.
        sViewsWithIds.put(R.id.ticket_order_payment_swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.ticket_order_payment_recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentTicketOrderPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the views with bound values at 1 to 5, and the two id-mapped
        // views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTicketOrderPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 for colors and slot 1 for strings, matching the
        // updateRegistration calls in the setters. The bindings indices below follow the base
        // constructor's parameter order, not index order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.ticketOrderPaymentActionButton.setTag(null);
        this.ticketOrderPaymentActionContainer.setTag(null);
        this.ticketOrderPaymentContainer.setTag(null);
        this.ticketOrderPaymentRegistrationButton.setTag(null);
        this.ticketOrderPaymentSigninButton.setTag(null);
        // Slot 1 is held here because only this class sets its background; the base class has no
        // field for it.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which both masks (0x5 and 0x6) contain, so the first bind
        // applies colors and titles even if neither variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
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
        // Strings uses slot 1, apart from colors' slot 0, so replacing strings leaves the colors
        // observer registered.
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
                // Each slot goes to its own handler, which sets only that variable's dirty bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorPrimary = 0;
        java.lang.String stringsTicketOrderPaymentButton = null;
        java.lang.String stringsTicketOrderPaymentSigninButton = null;
        java.lang.String stringsTicketOrderPaymentRegistrationButton = null;

        // Mask 0x5 is the colors bit 0x1 plus the full bit 0x4. Example: after only setStrings the
        // flags are 0x2; 0x2 & 0x5 is 0, so colors are neither read nor reapplied, while 0x2 & 0x6
        // is 2, so the titles are.
        if ((dirtyFlags & 0x5L) != 0) {

                // If colors is null all five values stay 0, so the backgrounds become transparent
                // ColorDrawables and the text colors become transparent.
                if (colors != null) {
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // If strings is null the three titles stay null, and the buttons then get null
                // text.
                if (strings != null) {
                    stringsTicketOrderPaymentButton = strings.getString("ticket_order_payment_button", getRoot().getContext());
                    stringsTicketOrderPaymentSigninButton = strings.getString("ticket_order_payment_signin_button", getRoot().getContext());
                    stringsTicketOrderPaymentRegistrationButton = strings.getString("ticket_order_payment_registration_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The action and registration buttons share the colorPrimary tint and
            // textColorPrimary; the sign-in button only gets textColorTertiary here.
            this.ticketOrderPaymentActionButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketOrderPaymentActionButton, colorsColorPrimary);
            // The action container takes tabBarBackground and the inner layout in slot 1 takes
            // groupedBackground; the root container gets no color here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketOrderPaymentActionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.ticketOrderPaymentRegistrationButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketOrderPaymentRegistrationButton, colorsColorPrimary);
            this.ticketOrderPaymentSigninButton.setTextColor(colorsTextColorTertiary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Titles go through html, so markup in a localized string shows as styled text rather
            // than raw tags.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketOrderPaymentActionButton, html(stringsTicketOrderPaymentButton));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketOrderPaymentRegistrationButton, html(stringsTicketOrderPaymentRegistrationButton));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketOrderPaymentSigninButton, html(stringsTicketOrderPaymentSigninButton));
        }
    }
    private static CharSequence html(java.lang.String text) {
        // The null check returns null instead of handing a null string to fromHtml.
        return text == null ? null : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
