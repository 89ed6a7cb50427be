/*
 * Typed binding for the ticket_reservation_orders_item layout. It exposes the item background view
 * and the detail and title text views, and holds the bindable Colors that a concrete subclass
 * applies. The static inflate and bind methods are the entry points; each ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The variants that take no
 * component pass DataBindingUtil's default component. Callers then call setColors, and the
 * subclass applies the colors on its next binding pass.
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

public abstract class TicketReservationOrdersItemBinding extends ViewDataBinding {

    /**
     * The subclass maps this view by id alone; none of its binding expressions touch it.
     */
    @NonNull
    public final View settingsItemBackground;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ticketReservationOrdersItemDetail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ticketReservationOrdersItemTitle;

    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    /**
     * _localFieldCount sizes the base class's table of observed fields. The views arrive already
     * cast by the subclass.
     */
    protected TicketReservationOrdersItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View settingsItemBackground, androidx.appcompat.widget.AppCompatTextView ticketReservationOrdersItemDetail, androidx.appcompat.widget.AppCompatTextView ticketReservationOrdersItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsItemBackground = settingsItemBackground;
        this.ticketReservationOrdersItemDetail = ticketReservationOrdersItemDetail;
        this.ticketReservationOrdersItemTitle = ticketReservationOrdersItemTitle;
    }
    /**
     * The implementation stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    /**
     * This returns whatever setColors last stored, which is null until it is first called.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    @NonNull
    public static TicketReservationOrdersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same layout id is used by every factory here, so all of them yield a binding for the
        // same view tree.
        return ViewDataBinding.<TicketReservationOrdersItemBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_item, root, attachToRoot, component);
    }
    @NonNull
    public static TicketReservationOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and no attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketReservationOrdersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TicketReservationOrdersItemBinding>inflateInternal(inflater, R.layout.ticket_reservation_orders_item, null, false, component);
    }
    /**
     * This wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static TicketReservationOrdersItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketReservationOrdersItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the given layout id, so it is narrowed to
        // this type.
        return (TicketReservationOrdersItemBinding)bind(component, view, R.layout.ticket_reservation_orders_item);
    }
}
