/*
 * Provides plain view binding for the fragment_ticket_orders layout, with no variables or
 * rebinding. inflate creates the view tree and passes it to bind. bind checks that the required
 * child views exist and wraps the root and those children in a new instance. A missing child
 * causes an exception naming its resource id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentTicketOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ticketOrdersContainer;

  @NonNull
  public final RecyclerView ticketOrdersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout ticketOrdersSwipeRefreshLayout;

  private FragmentTicketOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ticketOrdersContainer, @NonNull RecyclerView ticketOrdersRecyclerView,
      @NonNull SwipeRefreshLayout ticketOrdersSwipeRefreshLayout) {
    this.rootView = rootView;
    this.ticketOrdersContainer = ticketOrdersContainer;
    this.ticketOrdersRecyclerView = ticketOrdersRecyclerView;
    this.ticketOrdersSwipeRefreshLayout = ticketOrdersSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand, so passing attachToParent
    // as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out of the labeled block leaves id pointing at
    // the first view that was not found.
    missingId: {
      // The root itself serves as the container, so only the two children are looked up.
      FrameLayout ticketOrdersContainer = (FrameLayout) rootView;

      id = R.id.ticket_orders_recycler_view;
      RecyclerView ticketOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.ticket_orders_swipe_refresh_layout;
      SwipeRefreshLayout ticketOrdersSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrdersSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentTicketOrdersBinding((FrameLayout) rootView, ticketOrdersContainer,
          ticketOrdersRecyclerView, ticketOrdersSwipeRefreshLayout);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
