/*
 * Typed binding for the ticket_reservation_orders_section_header layout, exposing its title
 * TextView and holding a bindable Colors. A concrete subclass implements setColors and applies the
 * colors on its binding pass. The static inflate and bind methods all use this layout's id, and
 * those without a component fall back to DataBindingUtil's default component.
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

public abstract class TicketReservationOrdersSectionHeaderBinding extends ViewDataBinding {

    /**
     * The subclass takes this view from slot 1 of its mapped bindings and sets its text color.
     */
    @NonNull
    public final TextView ticketReservationOrdersSectionHeaderTitle;

    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    /**
     * The view arrives already cast, and _localFieldCount sizes the base class's observed-field
     * table.
     */
    protected TicketReservationOrdersSectionHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView ticketReservationOrdersSectionHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketReservationOrdersSectionHeaderTitle = ticketReservationOrdersSectionHeaderTitle;
    }
    /**
     * The implementation observes the new value, marks it dirty and schedules a rebind.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    /**
     * This returns the last value given to setColors, or null before the first call.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    @NonNull
    public static TicketReservationOrdersSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant ends here or in the two-argument form with this same layout id.
        return ViewDataBinding.<TicketReservationOrdersSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_section_header, root, attachToRoot, component);
    }
    @NonNull
    public static TicketReservationOrdersSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller adds the returned root itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TicketReservationOrdersSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_section_header, null, false, component);
    }
    /**
     * This wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static TicketReservationOrdersSectionHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketReservationOrdersSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns a ViewDataBinding, so it is cast to this type.
        return (TicketReservationOrdersSectionHeaderBinding)bind(component, view, R.layout.ticket_reservation_orders_section_header);
    }
}
