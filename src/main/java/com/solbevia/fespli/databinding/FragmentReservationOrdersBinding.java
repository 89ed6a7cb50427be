/*
 * Gives typed, null-checked access to the orders layout without data binding: a root FrameLayout
 * that is also the container, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by id and either
 * builds the holder or throws, naming the first id it could not find. The constructor is private,
 * so every instance comes through bind.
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

public final class FragmentReservationOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself rather than searching for a
   * child.
   */
  @NonNull
  public final FrameLayout reservationOrdersContainer;

  @NonNull
  public final RecyclerView reservationOrdersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout reservationOrdersSwipeRefreshLayout;

  private FragmentReservationOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout reservationOrdersContainer,
      @NonNull RecyclerView reservationOrdersRecyclerView,
      @NonNull SwipeRefreshLayout reservationOrdersSwipeRefreshLayout) {
    this.rootView = rootView;
    this.reservationOrdersContainer = reservationOrdersContainer;
    this.reservationOrdersRecyclerView = reservationOrdersRecyclerView;
    this.reservationOrdersSwipeRefreshLayout = reservationOrdersSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach step, so the returned root has no layout params from a parent
    // and is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params, and attaching is
    // done by addView below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_reservation_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds the id that was sought. The recycler view
    // is checked before the swipe layout, so if both are missing the recycler view's id is
    // reported.
    missingId: {
      id = R.id.reservation_orders_recycler_view;
      RecyclerView reservationOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.reservation_orders_swipe_refresh_layout;
      SwipeRefreshLayout reservationOrdersSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrdersSwipeRefreshLayout == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      FrameLayout reservationOrdersContainer = (FrameLayout) rootView;

      return new FragmentReservationOrdersBinding((FrameLayout) rootView,
          reservationOrdersContainer, reservationOrdersRecyclerView,
          reservationOrdersSwipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
