/*
 * Holds a final reference to each view of the customer info screen that other code may need, plus
 * two bindable variables, a Colors and a LocalizableStrings, that set how those views look. The
 * static inflate and bind methods go through ViewDataBinding with the fragment_customer_info
 * layout id, and the object returned is the subclass that path creates for the layout. That
 * subclass hands its views up through the constructor. Colors and strings enter only through the
 * abstract setters, which the subclass implements by storing into mColors and mStrings and
 * scheduling a rebind; the getters here just read those fields back. The deprecated overloads take
 * an explicit binding component, and the others pass DataBindingUtil's default one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentCustomerInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout customerInfoAddressContainer;

    /**
     * Most text fields come as a trio: a LinearLayout row like this one, a TextInputEditText input
     * and a TextView label. The subclass colors the input and label but never touches the row.
     */
    @NonNull
    public final LinearLayout customerInfoCity;

    @NonNull
    public final TextInputEditText customerInfoCityTextfieldInput;

    @NonNull
    public final TextView customerInfoCityTextfieldLabel;

    /**
     * The close button has no binding expression, so any click handling has to be attached by the
     * code that owns this binding.
     */
    @NonNull
    public final ImageButton customerInfoCloseButton;

    @NonNull
    public final LinearLayout customerInfoEmail;

    @NonNull
    public final TextInputEditText customerInfoEmailTextfieldInput;

    @NonNull
    public final TextView customerInfoEmailTextfieldLabel;

    @NonNull
    public final LinearLayout customerInfoFirstName;

    @NonNull
    public final LinearLayout customerInfoFirstNameKana;

    @NonNull
    public final TextInputEditText customerInfoFirstNameKanaTextfieldInput;

    @NonNull
    public final TextView customerInfoFirstNameKanaTextfieldLabel;

    @NonNull
    public final TextInputEditText customerInfoFirstNameTextfieldInput;

    @NonNull
    public final TextView customerInfoFirstNameTextfieldLabel;

    @NonNull
    public final LinearLayout customerInfoLastName;

    @NonNull
    public final LinearLayout customerInfoLastNameKana;

    @NonNull
    public final TextInputEditText customerInfoLastNameKanaTextfieldInput;

    @NonNull
    public final TextView customerInfoLastNameKanaTextfieldLabel;

    @NonNull
    public final TextInputEditText customerInfoLastNameTextfieldInput;

    @NonNull
    public final TextView customerInfoLastNameTextfieldLabel;

    @NonNull
    public final LinearLayout customerInfoLine1;

    @NonNull
    public final TextInputEditText customerInfoLine1TextfieldInput;

    @NonNull
    public final TextView customerInfoLine1TextfieldLabel;

    @NonNull
    public final LinearLayout customerInfoLine2;

    @NonNull
    public final TextInputEditText customerInfoLine2TextfieldInput;

    @NonNull
    public final TextView customerInfoLine2TextfieldLabel;

    /**
     * Receives textColorSecondary from the bound colors, but its text is not bound, so whoever
     * owns the binding must set it.
     */
    @NonNull
    public final TextView customerInfoMessage;

    /**
     * The phone number field has an input and a label but, unlike the other fields, no row
     * LinearLayout exposed here.
     */
    @NonNull
    public final TextInputEditText customerInfoPhoneNumberTextfieldInput;

    @NonNull
    public final TextView customerInfoPhoneNumberTextfieldLabel;

    @NonNull
    public final LinearLayout customerInfoPostalCode;

    @NonNull
    public final TextInputEditText customerInfoPostalCodeTextfieldInput;

    @NonNull
    public final TextView customerInfoPostalCodeTextfieldLabel;

    /**
     * Bound twice: its text comes from the customer_info_save string and its text color from
     * colorPrimary, so setting either variable can change it.
     */
    @NonNull
    public final MaterialButton customerInfoSaveButton;

    /**
     * The scroll container is exposed for the caller only; nothing is bound to it.
     */
    @NonNull
    public final NestedScrollView customerInfoScroll;

    @NonNull
    public final LinearLayout customerInfoState;

    @NonNull
    public final TextInputEditText customerInfoStateTextfieldInput;

    @NonNull
    public final TextView customerInfoStateTextfieldLabel;

    @NonNull
    public final TextView customerInfoTitle;

    @NonNull
    public final Toolbar customerInfoToolbar;

    /**
     * Last value passed to setColors, possibly null. The subclass reads it when rebinding, and a
     * null value makes every bound color 0.
     */
    @Bindable
    protected Colors mColors;

    /**
     * Last value passed to setStrings, possibly null. When it is null, the title and save button
     * text are set to null on the next rebind.
     */
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * Parameters arrive in a fixed order that the subclass matches position by position, so
     * inserting or reordering a view here needs the same change in its call. _localFieldCount is
     * the number of observed variable slots, which is two in the subclass (colors and strings).
     */
    protected FragmentCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout customerInfoAddressContainer, LinearLayout customerInfoCity,
        TextInputEditText customerInfoCityTextfieldInput, TextView customerInfoCityTextfieldLabel,
        ImageButton customerInfoCloseButton, LinearLayout customerInfoEmail,
        TextInputEditText customerInfoEmailTextfieldInput, TextView customerInfoEmailTextfieldLabel,
        LinearLayout customerInfoFirstName, LinearLayout customerInfoFirstNameKana,
        TextInputEditText customerInfoFirstNameKanaTextfieldInput,
        TextView customerInfoFirstNameKanaTextfieldLabel,
        TextInputEditText customerInfoFirstNameTextfieldInput,
        TextView customerInfoFirstNameTextfieldLabel, LinearLayout customerInfoLastName,
        LinearLayout customerInfoLastNameKana,
        TextInputEditText customerInfoLastNameKanaTextfieldInput,
        TextView customerInfoLastNameKanaTextfieldLabel,
        TextInputEditText customerInfoLastNameTextfieldInput,
        TextView customerInfoLastNameTextfieldLabel, LinearLayout customerInfoLine1,
        TextInputEditText customerInfoLine1TextfieldInput,
        TextView customerInfoLine1TextfieldLabel, LinearLayout customerInfoLine2,
        TextInputEditText customerInfoLine2TextfieldInput,
        TextView customerInfoLine2TextfieldLabel, TextView customerInfoMessage,
        TextInputEditText customerInfoPhoneNumberTextfieldInput,
        TextView customerInfoPhoneNumberTextfieldLabel, LinearLayout customerInfoPostalCode,
        TextInputEditText customerInfoPostalCodeTextfieldInput,
        TextView customerInfoPostalCodeTextfieldLabel, MaterialButton customerInfoSaveButton,
        NestedScrollView customerInfoScroll, LinearLayout customerInfoState,
        TextInputEditText customerInfoStateTextfieldInput,
        TextView customerInfoStateTextfieldLabel, TextView customerInfoTitle,
        Toolbar customerInfoToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerInfoAddressContainer = customerInfoAddressContainer;
        this.customerInfoCity = customerInfoCity;
        this.customerInfoCityTextfieldInput = customerInfoCityTextfieldInput;
        this.customerInfoCityTextfieldLabel = customerInfoCityTextfieldLabel;
        this.customerInfoCloseButton = customerInfoCloseButton;
        this.customerInfoEmail = customerInfoEmail;
        this.customerInfoEmailTextfieldInput = customerInfoEmailTextfieldInput;
        this.customerInfoEmailTextfieldLabel = customerInfoEmailTextfieldLabel;
        this.customerInfoFirstName = customerInfoFirstName;
        this.customerInfoFirstNameKana = customerInfoFirstNameKana;
        this.customerInfoFirstNameKanaTextfieldInput = customerInfoFirstNameKanaTextfieldInput;
        this.customerInfoFirstNameKanaTextfieldLabel = customerInfoFirstNameKanaTextfieldLabel;
        this.customerInfoFirstNameTextfieldInput = customerInfoFirstNameTextfieldInput;
        this.customerInfoFirstNameTextfieldLabel = customerInfoFirstNameTextfieldLabel;
        this.customerInfoLastName = customerInfoLastName;
        this.customerInfoLastNameKana = customerInfoLastNameKana;
        this.customerInfoLastNameKanaTextfieldInput = customerInfoLastNameKanaTextfieldInput;
        this.customerInfoLastNameKanaTextfieldLabel = customerInfoLastNameKanaTextfieldLabel;
        this.customerInfoLastNameTextfieldInput = customerInfoLastNameTextfieldInput;
        this.customerInfoLastNameTextfieldLabel = customerInfoLastNameTextfieldLabel;
        this.customerInfoLine1 = customerInfoLine1;
        this.customerInfoLine1TextfieldInput = customerInfoLine1TextfieldInput;
        this.customerInfoLine1TextfieldLabel = customerInfoLine1TextfieldLabel;
        this.customerInfoLine2 = customerInfoLine2;
        this.customerInfoLine2TextfieldInput = customerInfoLine2TextfieldInput;
        this.customerInfoLine2TextfieldLabel = customerInfoLine2TextfieldLabel;
        this.customerInfoMessage = customerInfoMessage;
        this.customerInfoPhoneNumberTextfieldInput = customerInfoPhoneNumberTextfieldInput;
        this.customerInfoPhoneNumberTextfieldLabel = customerInfoPhoneNumberTextfieldLabel;
        this.customerInfoPostalCode = customerInfoPostalCode;
        this.customerInfoPostalCodeTextfieldInput = customerInfoPostalCodeTextfieldInput;
        this.customerInfoPostalCodeTextfieldLabel = customerInfoPostalCodeTextfieldLabel;
        this.customerInfoSaveButton = customerInfoSaveButton;
        this.customerInfoScroll = customerInfoScroll;
        this.customerInfoState = customerInfoState;
        this.customerInfoStateTextfieldInput = customerInfoStateTextfieldInput;
        this.customerInfoStateTextfieldLabel = customerInfoStateTextfieldLabel;
        this.customerInfoTitle = customerInfoTitle;
        this.customerInfoToolbar = customerInfoToolbar;
    }

    /**
     * Implemented by the subclass, which stores the value, watches it for whole-object change
     * notices and schedules a rebind rather than updating views at once.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /**
     * Inflates fragment_customer_info with DataBindingUtil's default component; attachToRoot is
     * applied to root the same way LayoutInflater applies it.
     */
    @NonNull
    public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends in one of the two inflateInternal calls, and both name
        // fragment_customer_info, so the view tree and the binding class always match.
        return ViewDataBinding.<FragmentCustomerInfoBinding>inflateInternal(inflater, R.layout.fragment_customer_info, root, attachToRoot, component);
    }

    /**
     * Without a parent, the inflated root is neither attached nor given a parent's layout params,
     * so the caller must add it to a container.
     */
    @NonNull
    public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same path as the four-argument form, with root fixed to null and attachToRoot fixed to
        // false.
        return ViewDataBinding.<FragmentCustomerInfoBinding>inflateInternal(inflater, R.layout.fragment_customer_info, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_customer_info view tree instead of inflating a new one;
     * the view passed must be that layout's root.
     */
    public static FragmentCustomerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCustomerInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The inherited bind returns a ViewDataBinding, so the cast narrows it; the cast fails if
        // the view produced a different binding class.
        return (FragmentCustomerInfoBinding)bind(component, view, R.layout.fragment_customer_info);
    }
}
