/*
 * Declares the typed handle for the my tickets layout: its container, an empty message text, the
 * list and its swipe refresh layout, plus a bindable Colors variable. The Colors value is held in
 * a protected field that a subclass setter fills. Every inflate and bind overload sends the
 * fragment_my_tickets layout id into the library's data-binding machinery. The shorter overloads
 * supply the default binding component, and the library builds the concrete binding.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentMyTicketsBinding extends ViewDataBinding {
  /**
   * Outermost view of the layout; the subclass paints its background from Colors.
   */
  @NonNull
  public final FrameLayout myTicketsContainer;

  /**
   * Text shown for an empty list; the subclass sets its text color and a rounded background from
   * Colors.
   */
  @NonNull
  public final TextView myTicketsEmptyMessage;

  @NonNull
  public final RecyclerView myTicketsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout myTicketsSwipeRefreshLayout;

  /**
   * Current Colors value, returned by getColors and written by the subclass setter.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The four views arrive already found; _localFieldCount goes to the base class as the number of
   * observed objects.
   */
  protected FragmentMyTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout myTicketsContainer, TextView myTicketsEmptyMessage,
      RecyclerView myTicketsRecyclerView, SwipeRefreshLayout myTicketsSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketsContainer = myTicketsContainer;
    this.myTicketsEmptyMessage = myTicketsEmptyMessage;
    this.myTicketsRecyclerView = myTicketsRecyclerView;
    this.myTicketsSwipeRefreshLayout = myTicketsSwipeRefreshLayout;
  }

  /**
   * Implementations store the value and schedule a rebind so the container and message are
   * recoloured.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the root joins the given container is decided by attachToRoot; the inflation itself
    // is left to the library.
    return ViewDataBinding.<FragmentMyTicketsBinding>inflateInternal(inflater, R.layout.fragment_my_tickets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is detached and has no container layout params.
    return ViewDataBinding.<FragmentMyTicketsBinding>inflateInternal(inflater, R.layout.fragment_my_tickets, null, false, component);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding matching fragment_my_tickets on an existing view and casts
    // it to this type.
    return (FragmentMyTicketsBinding)bind(component, view, R.layout.fragment_my_tickets);
  }
}
