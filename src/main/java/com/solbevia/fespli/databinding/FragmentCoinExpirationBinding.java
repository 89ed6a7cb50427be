/*
 * Binds the coin expiration layout, whose root is itself the container FrameLayout, to typed
 * fields for the empty-message views, the list and the swipe-refresh layout. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, then hands the root
 * to bind. bind looks up each required child by id in a fixed order. It returns a populated
 * instance, or throws as soon as one lookup fails. The fields are final and set only by the
 * private constructor, so any instance holds every view.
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

public final class FragmentCoinExpirationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because the root view doubles as the container.
   */
  @NonNull
  public final FrameLayout coinExpirationContainer;

  @NonNull
  public final TextView coinExpirationEmptyMessage;

  @NonNull
  public final LinearLayout coinExpirationEmptyMessageContainer;

  @NonNull
  public final TextView coinExpirationEmptyMessageDetail;

  @NonNull
  public final RecyclerView coinExpirationRecyclerView;

  @NonNull
  public final SwipeRefreshLayout coinExpirationSwipeRefreshLayout;

  private FragmentCoinExpirationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coinExpirationContainer,
      @NonNull TextView coinExpirationEmptyMessage,
      @NonNull LinearLayout coinExpirationEmptyMessageContainer,
      @NonNull TextView coinExpirationEmptyMessageDetail,
      @NonNull RecyclerView coinExpirationRecyclerView,
      @NonNull SwipeRefreshLayout coinExpirationSwipeRefreshLayout) {
    this.rootView = rootView;
    this.coinExpirationContainer = coinExpirationContainer;
    this.coinExpirationEmptyMessage = coinExpirationEmptyMessage;
    this.coinExpirationEmptyMessageContainer = coinExpirationEmptyMessageContainer;
    this.coinExpirationEmptyMessageDetail = coinExpirationEmptyMessageDetail;
    this.coinExpirationRecyclerView = coinExpirationRecyclerView;
    this.coinExpirationSwipeRefreshLayout = coinExpirationSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and calls addView separately, so the parent's layout params still
    // apply; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinExpirationBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so the code after the labeled block can name the view that
    // was not found.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view error.
      FrameLayout coinExpirationContainer = (FrameLayout) rootView;

      id = R.id.coin_expiration_empty_message;
      // findChildViewById searches the root's descendants; null means the inflated layout has no
      // view with this id.
      TextView coinExpirationEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationEmptyMessage == null) {
        break missingId;
      }

      id = R.id.coin_expiration_empty_message_container;
      LinearLayout coinExpirationEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.coin_expiration_empty_message_detail;
      TextView coinExpirationEmptyMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationEmptyMessageDetail == null) {
        break missingId;
      }

      id = R.id.coin_expiration_recycler_view;
      RecyclerView coinExpirationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationRecyclerView == null) {
        break missingId;
      }

      id = R.id.coin_expiration_swipe_refresh_layout;
      SwipeRefreshLayout coinExpirationSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCoinExpirationBinding((FrameLayout) rootView, coinExpirationContainer,
          coinExpirationEmptyMessage, coinExpirationEmptyMessageContainer,
          coinExpirationEmptyMessageDetail, coinExpirationRecyclerView,
          coinExpirationSwipeRefreshLayout);
    }
    // Reached only through break missingId; getResourceName turns the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
