/*
 * Holds direct references to the views of the merch orders layout, so callers need not look them
 * up again. Both inflate overloads inflate the layout and pass the resulting view to bind. bind
 * finds each required child by id and builds the immutable holder. getRoot returns the outermost
 * FrameLayout, which is the same object exposed as merchOrdersContainer.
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

public final class FragmentMerchOrdersBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind stores this same object in merchOrdersContainer as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout merchOrdersContainer;

  @NonNull
  public final RecyclerView merchOrdersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout merchOrdersSwipeRefreshLayout;

  private FragmentMerchOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout merchOrdersContainer, @NonNull RecyclerView merchOrdersRecyclerView,
      @NonNull SwipeRefreshLayout merchOrdersSwipeRefreshLayout) {
    this.rootView = rootView;
    this.merchOrdersContainer = merchOrdersContainer;
    this.merchOrdersRecyclerView = merchOrdersRecyclerView;
    this.merchOrdersSwipeRefreshLayout = merchOrdersSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while attaching is done
    // separately below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_merch_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first child that was absent.
    missingId: {
      // The root itself serves as the container, so a root that is not a FrameLayout fails here
      // with a ClassCastException.
      FrameLayout merchOrdersContainer = (FrameLayout) rootView;

      id = R.id.merch_orders_recycler_view;
      RecyclerView merchOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (merchOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.merch_orders_swipe_refresh_layout;
      SwipeRefreshLayout merchOrdersSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchOrdersSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMerchOrdersBinding((FrameLayout) rootView, merchOrdersContainer,
          merchOrdersRecyclerView, merchOrdersSwipeRefreshLayout);
    }
    // Reached only through a break. For example, if the recycler view is absent, the message
    // carries the resource name of merch_orders_recycler_view, and the refresh layout is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
