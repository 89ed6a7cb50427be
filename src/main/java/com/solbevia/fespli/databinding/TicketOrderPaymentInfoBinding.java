/*
 * Declares the binding type for the ticket_order_payment_info layout: two text views plus the
 * Colors and LocalizableStrings variables. Its static inflate and bind methods all pass through
 * AndroidX data binding with that layout id. The concrete subclass implements setColors and
 * setStrings and passes the two views in through the constructor.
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

public abstract class TicketOrderPaymentInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ticketOrderPaymentInfoDetail;
    @NonNull
    public final android.widget.TextView ticketOrderPaymentInfoTitle;
    /**
     * Read back by getColors; only the subclass setters assign these two fields.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register.
     */
    protected TicketOrderPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ticketOrderPaymentInfoDetail
        , android.widget.TextView ticketOrderPaymentInfoTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketOrderPaymentInfoDetail = ticketOrderPaymentInfoDetail;
        this.ticketOrderPaymentInfoTitle = ticketOrderPaymentInfoTitle;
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

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static TicketOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TicketOrderPaymentInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ticket_order_payment_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachment off, so the result has to be added to a view tree by
     * the caller.
     */
    @NonNull
    public static TicketOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The result of inflateInternal is cast to this abstract type; the object is whatever
        // subclass the data binding mapper creates for this layout.
        return (TicketOrderPaymentInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ticket_order_payment_info, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from ticket_order_payment_info, using the default component.
     */
    @NonNull
    public static TicketOrderPaymentInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketOrderPaymentInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TicketOrderPaymentInfoBinding)bind(bindingComponent, view, R.layout.ticket_order_payment_info);
    }

}
