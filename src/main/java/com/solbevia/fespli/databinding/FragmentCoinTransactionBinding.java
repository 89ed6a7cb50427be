/*
 * Binds the views of the fragment_coin_transaction layout to typed fields: an empty-state message
 * pair inside a container, a RecyclerView and a SwipeRefreshLayout. Both inflate methods inflate
 * the layout detached, add it to the parent only when asked, then hand the root to bind, which
 * looks up each required child by id. The first id not found is turned into its resource name and
 * reported in a NullPointerException, so a binding object exists only when every view is present.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentCoinTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final FrameLayout coinTransactionContainer;

  @NonNull
  public final TextView coinTransactionEmptyMessage;

  @NonNull
  public final LinearLayout coinTransactionEmptyMessageContainer;

  @NonNull
  public final TextView coinTransactionEmptyMessageDetail;

  @NonNull
  public final RecyclerView coinTransactionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout coinTransactionSwipeRefreshLayout;

  private FragmentCoinTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coinTransactionContainer,
      @NonNull TextView coinTransactionEmptyMessage,
      @NonNull LinearLayout coinTransactionEmptyMessageContainer,
      @NonNull TextView coinTransactionEmptyMessageDetail,
      @NonNull RecyclerView coinTransactionRecyclerView,
      @NonNull SwipeRefreshLayout coinTransactionSwipeRefreshLayout) {
    this.rootView = rootView;
    this.coinTransactionContainer = coinTransactionContainer;
    this.coinTransactionEmptyMessage = coinTransactionEmptyMessage;
    this.coinTransactionEmptyMessageContainer = coinTransactionEmptyMessageContainer;
    this.coinTransactionEmptyMessageDetail = coinTransactionEmptyMessageDetail;
    this.coinTransactionRecyclerView = coinTransactionRecyclerView;
    this.coinTransactionSwipeRefreshLayout = coinTransactionSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated standalone and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; attaching happens separately
    // below, and a true attachToParent needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_coin_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinTransactionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the throw below can name the view
    // that was missing.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any child
      // lookup.
      FrameLayout coinTransactionContainer = (FrameLayout) rootView;

      id = R.id.coin_transaction_empty_message;
      TextView coinTransactionEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (coinTransactionEmptyMessage == null) {
        break missingId;
      }

      id = R.id.coin_transaction_empty_message_container;
      LinearLayout coinTransactionEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinTransactionEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.coin_transaction_empty_message_detail;
      TextView coinTransactionEmptyMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (coinTransactionEmptyMessageDetail == null) {
        break missingId;
      }

      id = R.id.coin_transaction_recycler_view;
      RecyclerView coinTransactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coinTransactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.coin_transaction_swipe_refresh_layout;
      SwipeRefreshLayout coinTransactionSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinTransactionSwipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; lookups run in the order above, so if several
      // views are missing the first one in that order is reported.
      return new FragmentCoinTransactionBinding((FrameLayout) rootView, coinTransactionContainer,
          coinTransactionEmptyMessage, coinTransactionEmptyMessageContainer,
          coinTransactionEmptyMessageDetail, coinTransactionRecyclerView,
          coinTransactionSwipeRefreshLayout);
    }
    // getResourceName yields the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
