/*
 * Declares the binding type for the ticket order layout: it exposes a frame, a tab layout and a
 * view pager, and it holds the bindable Colors variable. The subclass supplies setColors. The
 * static inflate and bind methods create or attach a binding for R.layout.fragment_ticket_order.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones.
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

public abstract class FragmentTicketOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout ticketOrderFrame;
    @NonNull
    public final com.google.android.material.tabs.TabLayout ticketOrderTabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager ticketOrderViewPager;
    /**
     * Set by the subclass's setColors and read back by getColors. It is null until set.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The three views arrive already cast from the subclass's bindings array.
     */
    protected FragmentTicketOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout ticketOrderFrame
        , com.google.android.material.tabs.TabLayout ticketOrderTabLayout
        , androidx.viewpager.widget.ViewPager ticketOrderViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketOrderFrame = ticketOrderFrame;
        this.ticketOrderTabLayout = ticketOrderTabLayout;
        this.ticketOrderViewPager = ticketOrderViewPager;
    }
    /**
     * Implementations must store the value, observe it and request a rebind.
     */
    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentTicketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing true for attachToRoot adds the layout to root. Passing false uses root only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketOrderBinding>inflateInternal(inflater, R.layout.fragment_ticket_order, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTicketOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated view is returned unattached.
        return ViewDataBinding.<FragmentTicketOrderBinding>inflateInternal(inflater, R.layout.fragment_ticket_order, null, false, component);
    }
    @NonNull
    public static FragmentTicketOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of a fragment_ticket_order layout.
        return (FragmentTicketOrderBinding)bind(component, view, R.layout.fragment_ticket_order);
    }
}
