/*
 * Wraps the merch order list layout, whose root is a SwipeRefreshLayout holding a RecyclerView,
 * and exposes both views as fields. inflate builds the view tree without attaching it, optionally
 * adds it to the parent, and then passes the root to bind. bind looks up the RecyclerView by id
 * and either returns a filled binding or throws with the name of the missing id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FramentMerchOrderListBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView merchOrderListRecyclerView;

  /**
   * This is the same object as rootView, because bind casts the root view itself, so the swipe
   * layout can be reached through either field.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout merchOrderListSwipeRefreshLayout;

  private FramentMerchOrderListBinding(
      @NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView merchOrderListRecyclerView,
      @NonNull SwipeRefreshLayout merchOrderListSwipeRefreshLayout) {
    this.rootView = rootView;
    this.merchOrderListRecyclerView = merchOrderListRecyclerView;
    this.merchOrderListSwipeRefreshLayout = merchOrderListSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentMerchOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentMerchOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own root rather
    // than the parent; attaching is done by addView afterwards. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.frament_merch_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentMerchOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed, so the single
    // error path below can report it.
    missingId: {
      id = R.id.merch_order_list_recycler_view;
      RecyclerView merchOrderListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (merchOrderListRecyclerView == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a SwipeRefreshLayout; any other root throws
      // ClassCastException instead of the missing-id error.
      SwipeRefreshLayout merchOrderListSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FramentMerchOrderListBinding((SwipeRefreshLayout) rootView,
          merchOrderListRecyclerView, merchOrderListSwipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
