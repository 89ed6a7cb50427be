/*
 * Declares the binding type for the ticket detail layout: it exposes the swipe refresh layout and
 * the recycler view, and it holds the bindable Colors variable. The subclass supplies setColors.
 * The static inflate and bind methods build or attach a binding for
 * R.layout.fragment_ticket_detail. The inflate and bind overloads without a component delegate to
 * the deprecated component overloads, passing the default component from DataBindingUtil.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentTicketDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ticketDetailRecyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout ticketDetailSwipeRefreshLayout;
    /**
     * Written by the subclass's setColors and returned as-is by getColors. It is null until set.
     */
    @Bindable
    protected Colors mColors;

    /**
     * _localFieldCount tells the base class how many observable objects this binding can listen
     * to.
     */
    protected FragmentTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView ticketDetailRecyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout ticketDetailSwipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketDetailRecyclerView = ticketDetailRecyclerView;
        this.ticketDetailSwipeRefreshLayout = ticketDetailSwipeRefreshLayout;
    }
    /**
     * Implementations must store the value, register for its changes and request a rebind.
     */
    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketDetailBinding>inflateInternal(inflater, R.layout.fragment_ticket_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is neither attached nor given layout parameters from a
        // parent.
        return ViewDataBinding.<FragmentTicketDetailBinding>inflateInternal(inflater, R.layout.fragment_ticket_detail, null, false, component);
    }
    @NonNull
    public static FragmentTicketDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of a fragment_ticket_detail layout.
        return (FragmentTicketDetailBinding)bind(component, view, R.layout.fragment_ticket_detail);
    }
}
