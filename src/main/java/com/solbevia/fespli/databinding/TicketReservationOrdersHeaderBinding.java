/*
 * Declares the binding type for the reservation orders header layout, holding its single title
 * text view and a Colors value. The color setter is left to a subclass, and the static inflate and
 * bind helpers pass the layout id to the base ViewDataBinding, supplying the default binding
 * component when the caller omits one.
 */
package com.solbevia.fespli.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbevia.fespli.R;

/**
 * Unlike the ticket header and footer types, this one has only a colors variable and no strings
 * variable.
 */
public abstract class TicketReservationOrdersHeaderBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    // views
    @NonNull
    public final android.widget.TextView ticketReservationOrdersHeaderTitle;

    /**
     * _localFieldCount goes straight to the base class, which reserves that many observable slots
     * for subclasses to register into.
     */
    protected TicketReservationOrdersHeaderBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView ticketReservationOrdersHeaderTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketReservationOrdersHeaderTitle = ticketReservationOrdersHeaderTitle;
    }
    /**
     * Abstract because storing colors must also register a listener and mark the value dirty,
     * which the subclass handles.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    @NonNull
    public static TicketReservationOrdersHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // With attachToRoot false, the root only supplies layout parameters and the inflated view
        // stays detached.
        return androidx.databinding.ViewDataBinding.<TicketReservationOrdersHeaderBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_header, root, attachToRoot, component);
    }
    @NonNull
    public static TicketReservationOrdersHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates without a parent, so the root view gets no container layout parameters.
        return androidx.databinding.ViewDataBinding.<TicketReservationOrdersHeaderBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_header, null, false, component);
    }
    public static TicketReservationOrdersHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketReservationOrdersHeaderBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast relies on the view having been inflated from the reservation orders header
        // layout.
        return (TicketReservationOrdersHeaderBinding)bind(component, view, R.layout.ticket_reservation_orders_header);
    }
}
