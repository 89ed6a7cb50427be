/*
 * Typed binding for the ticket_reservation_orders_no_item_message layout, with one message
 * TextView and two bindable variables, Colors and LocalizableStrings. Each variable has a getter
 * here and an abstract setter filled in by the concrete subclass. The static inflate and bind
 * methods all resolve to this layout's id. Those without a component use DataBindingUtil's default
 * component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class TicketReservationOrdersNoItemMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView ticketReservationOrdersNoMessageText;

    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    /**
     * The concrete setStrings writes this field directly.
     */
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * _localFieldCount tells the base class how many observed slots to keep; the subclass passes
     * 2.
     */
    protected TicketReservationOrdersNoItemMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView ticketReservationOrdersNoMessageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketReservationOrdersNoMessageText = ticketReservationOrdersNoMessageText;
    }
    /**
     * The implementation registers the value for observation, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    /**
     * The implementation stores the value in mStrings.
     */
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);

    /**
     * This returns the last stored value, which is null until it is set.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static TicketReservationOrdersNoItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersNoItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null, and it is passed through unchanged to inflateInternal.
        return ViewDataBinding.<TicketReservationOrdersNoItemMessageBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_no_item_message, root, attachToRoot, component);
    }
    @NonNull
    public static TicketReservationOrdersNoItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root view is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersNoItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TicketReservationOrdersNoItemMessageBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_no_item_message, null, false, component);
    }
    /**
     * This binds to an existing view inflated from this layout, using the default component.
     */
    public static TicketReservationOrdersNoItemMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketReservationOrdersNoItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the generic bind is cast to this binding type for the caller.
        return (TicketReservationOrdersNoItemMessageBinding)bind(component, view, R.layout.ticket_reservation_orders_no_item_message);
    }
}
