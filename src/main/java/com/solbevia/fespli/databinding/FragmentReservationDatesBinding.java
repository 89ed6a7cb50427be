/*
 * Declares the reservation dates binding: public references to a RecyclerView and a
 * SwipeRefreshLayout plus a bindable Colors field, with setColors left to a concrete subclass.
 * Each inflate and bind overload ends in ViewDataBinding with the layout
 * fragment_reservation_dates, and the overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentReservationDatesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView reservationDatesRecyclerView;

    @NonNull
    public final SwipeRefreshLayout reservationDatesSwipeRefreshLayout;

    /**
     * Stays null until the subclass setColors stores a value; getColors returns it unchanged.
     */
    @Bindable
    protected Colors mColors;

    /**
     * Called by the subclass once it has mapped the views; the count is the number of observable
     * variables it tracks.
     */
    protected FragmentReservationDatesBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView reservationDatesRecyclerView,
        SwipeRefreshLayout reservationDatesSwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reservationDatesRecyclerView = reservationDatesRecyclerView;
        this.reservationDatesSwipeRefreshLayout = reservationDatesSwipeRefreshLayout;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentReservationDatesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReservationDatesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root, which must then be non-null.
        return ViewDataBinding.<FragmentReservationDatesBinding>inflateInternal(inflater, R.layout.fragment_reservation_dates, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReservationDatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReservationDatesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return ViewDataBinding.<FragmentReservationDatesBinding>inflateInternal(inflater, R.layout.fragment_reservation_dates, null, false, component);
    }

    @NonNull
    public static FragmentReservationDatesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReservationDatesBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects a view inflated from this layout, and the result is cast to this type.
        return (FragmentReservationDatesBinding)bind(component, view, R.layout.fragment_reservation_dates);
    }
}
