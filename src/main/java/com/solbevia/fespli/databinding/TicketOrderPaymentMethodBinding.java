/*
 * Declares the binding type for the ticket_order_payment_method layout, exposing a background
 * view, a detail text, an indicator image and a title. It also declares the Colors and
 * LocalizableStrings variables. The static inflate and bind methods all resolve through AndroidX
 * data binding with that layout id. The concrete subclass passes the four views in through the
 * constructor and implements the two setters that drive rebinding.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class TicketOrderPaymentMethodBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View ticketOrderPaymentMethodBg;
    /**
     * AppCompatTextView rather than TextView, unlike the title.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ticketOrderPaymentMethodDetail;
    @NonNull
    public final android.widget.ImageView ticketOrderPaymentMethodIndicator;
    @NonNull
    public final android.widget.TextView ticketOrderPaymentMethodTitle;
    /**
     * Returned by getColors; only the subclass setters assign these fields.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * The subclass must pass the views in this parameter order: background, detail, indicator,
     * title.
     */
    protected TicketOrderPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View ticketOrderPaymentMethodBg
        , androidx.appcompat.widget.AppCompatTextView ticketOrderPaymentMethodDetail
        , android.widget.ImageView ticketOrderPaymentMethodIndicator
        , android.widget.TextView ticketOrderPaymentMethodTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketOrderPaymentMethodBg = ticketOrderPaymentMethodBg;
        this.ticketOrderPaymentMethodDetail = ticketOrderPaymentMethodDetail;
        this.ticketOrderPaymentMethodIndicator = ticketOrderPaymentMethodIndicator;
        this.ticketOrderPaymentMethodTitle = ticketOrderPaymentMethodTitle;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static TicketOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the subclass the data binding mapper creates for this layout,
        // cast here to the abstract type.
        return (TicketOrderPaymentMethodBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ticket_order_payment_method, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TicketOrderPaymentMethodBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ticket_order_payment_method, null, false, bindingComponent);
    }
    @NonNull
    public static TicketOrderPaymentMethodBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentMethodBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TicketOrderPaymentMethodBinding)bind(bindingComponent, view, R.layout.ticket_order_payment_method);
    }

}
