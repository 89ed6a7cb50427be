/*
 * Declares the binding for the fragment_ticket_transfer layout, exposing the ticket list
 * RecyclerView, the toolbar and one bindable Colors slot. Instances come from an inflate overload,
 * which inflates the layout, or from bind on a view that is already inflated; the non-deprecated
 * overloads supply the default binding component. setColors is abstract, so the concrete subclass
 * controls how the value is stored and when the views refresh, while getColors returns whatever
 * that setter last stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentTicketTransferBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView ticketTransferRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written only by the subclass's setColors; null is accepted.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The subclass passes 1 as _localFieldCount, the single observable slot used for colors.
     */
    protected FragmentTicketTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView ticketTransferRecyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketTransferRecyclerView = ticketTransferRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must assign mColors, because getColors reads that field directly.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentTicketTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTicketTransferBinding>inflateInternal(inflater, R.layout.fragment_ticket_transfer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTicketTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the layout unattached, so the caller adds
        // getRoot() to a parent itself.
        return ViewDataBinding.<FragmentTicketTransferBinding>inflateInternal(inflater, R.layout.fragment_ticket_transfer, null, false, component);
    }
    public static FragmentTicketTransferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTicketTransferBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_ticket_transfer.
        return (FragmentTicketTransferBinding)bind(component, view, R.layout.fragment_ticket_transfer);
    }
}
