/*
 * Pushes a Colors palette and a LocalizableStrings table into the order payment views: the
 * toolbar, three buttons and three backgrounds. Setting either variable or receiving a
 * whole-object change sets a bit in mDirtyFlags and schedules a rebind. executeBindings swaps
 * those bits out under the lock, computes only the colour group or string group whose bits are
 * set, and then applies them. Bit 0x1 means colors, 0x2 means strings, and 0x4, set by
 * invalidateAll, refreshes both groups. The constructor calls invalidateAll, so the first pass
 * styles every bound view.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentReservationOrderPaymentBindingImpl extends FragmentReservationOrderPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_payment_container, 7);
        sViewsWithIds.put(R.id.reservation_order_payment_recycler_view, 8);
        sViewsWithIds.put(R.id.reservation_order_payment_alert_message, 9);
    }
    /**
     * Root LinearLayout in slot 0. It is kept only so its tag can be reset.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * LinearLayout in slot 2 that receives the groupedBackground colour.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentReservationOrderPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 sizes the bindings array for slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReservationOrderPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers the colors and strings registrations in slots 0 and 1. The slots map in
        // constructor order: action button 6, action container 3, alert 9, frame 7, recycler 8,
        // registration button 4, sign-in button 5, toolbar 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.reservationOrderPaymentActionButton.setTag(null);
        this.reservationOrderPaymentActionContainer.setTag(null);
        this.reservationOrderPaymentRegistrationButton.setTag(null);
        this.reservationOrderPaymentSigninButton.setTag(null);
        this.reservationOrderPaymentToolbar.setTag(null);
        // Lets this binding be looked up again from its root view.
        setRootTag(root);
        // Comes after every field is set, because the rebind it schedules reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only 0x4 pending. Since 0x4 & 0x5 and 0x4 &
                // 0x6 are both 0x4, the next pass recomputes colours and strings alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some recorded change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is false for any variable id other than colors or strings, and then nothing
        // is set.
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
        // Slot 0 is where the listener for the current Colors object lives. Replacing it detaches
        // the old palette, so changes to the old palette no longer reach this binding.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // The bit is set under the lock before the rebind is requested, so the next pass is
            // sure to include the colour group.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Slot 1 tracks the current LocalizableStrings, matching case 1 in onFieldChange.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's strings property. The views themselves change only
        // in executeBindings.
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot. Any slot other than 0 or 1 yields false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all marks the palette dirty; notifications about single properties return
        // false. Returning true is what makes the base class schedule a rebind.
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
            // Reading and clearing the bits happen in one locked step. A concurrent setter
            // therefore sets new bits for a later pass instead of having them erased after this
            // one read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        java.lang.String strings = null;
        com.solbevia.fespli.model.LocalizableStrings strings1 = mStrings;
        int colorsNavigationBarBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        java.lang.String strings1ReservationOrderPaymentActionButtonAndroidReservationOrderPaymentToolbarTitle = null;
        int colorsTabBarBackground = 0;
        java.lang.String strings1ReservationOrderPaymentRegistrationButton = null;
        java.lang.String strings1ReservationOrderPaymentSigninButton = null;
        int colorsTextColorSecondary = 0;

        // 0x5 combines the colors bit with the refresh bit. For example, flags 0x2 after
        // setStrings give 0x2 & 0x5 = 0, so no colour is read in that pass.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null palette leaves every colour at 0. Backgrounds turn into ColorDrawable(0)
                // and text colours become 0.
                if (colors != null) {
                    // read colors.getColor(context, "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(context, "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(context, "navigationBarBackground")
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(context, "tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 combines the strings bit with the refresh bit. Flags 0x1 after setColors give 0, so
        // the texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null table leaves all four texts null, which clears the three button labels
                // and the toolbar title.
                if (strings1 != null) {
                    // read strings.getString("reservation_order_payment_button", context)
                    strings = strings1.getString("reservation_order_payment_button", getRoot().getContext());
                    // read strings.getString("reservation_order_payment_title", context)
                    strings1ReservationOrderPaymentActionButtonAndroidReservationOrderPaymentToolbarTitle = strings1.getString("reservation_order_payment_title", getRoot().getContext());
                    // read strings.getString("reservation_order_payment_signin_button", context)
                    strings1ReservationOrderPaymentSigninButton = strings1.getString("reservation_order_payment_signin_button", getRoot().getContext());
                    // read strings.getString("reservation_order_payment_registration_button", context)
                    strings1ReservationOrderPaymentRegistrationButton = strings1.getString("reservation_order_payment_registration_button", getRoot().getContext());
                }
        }
        // Applies the four strings computed above to the three buttons and the toolbar title.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationOrderPaymentActionButton, strings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationOrderPaymentRegistrationButton, strings1ReservationOrderPaymentRegistrationButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationOrderPaymentSigninButton, strings1ReservationOrderPaymentSigninButton);
            this.reservationOrderPaymentToolbar.setTitle(strings1ReservationOrderPaymentActionButtonAndroidReservationOrderPaymentToolbarTitle);
        }
        // The action and registration buttons share textColorPrimary and the colorPrimary tint.
        // The sign-in button only takes textColorTertiary for its text.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.reservationOrderPaymentActionButton.setTextColor(colorsTextColorPrimary);
            // The button is tinted through ColorBindingAdapter rather than given a replacement
            // background.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.reservationOrderPaymentActionButton, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationOrderPaymentActionContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            this.reservationOrderPaymentRegistrationButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.reservationOrderPaymentRegistrationButton, colorsColorPrimary);
            this.reservationOrderPaymentSigninButton.setTextColor(colorsTextColorTertiary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationOrderPaymentToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
            this.reservationOrderPaymentToolbar.setTitleTextColor(colorsTextColorSecondary);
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
