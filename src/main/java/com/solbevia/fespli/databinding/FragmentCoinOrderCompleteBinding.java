/*
 * Binds the coin order completion layout, a LinearLayout root, to typed fields for its title,
 * message, button and the my-coins block with its container, icon, label and quantity. inflate
 * creates the view without attaching, adds it to the parent only on request, and passes the root
 * to bind. bind resolves all eight children by id in the order the fields are declared. It builds
 * the instance only when every child is found. The first absent id ends the labeled block and is
 * reported by resource name in a NullPointerException.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentCoinOrderCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton coinOrderCompleteButton;

  @NonNull
  public final FrameLayout coinOrderCompleteContainer;

  @NonNull
  public final TextView coinOrderCompleteMessage;

  @NonNull
  public final FrameLayout coinOrderCompleteMyCoinsContainer;

  @NonNull
  public final ImageView coinOrderCompleteMyCoinsIcon;

  @NonNull
  public final TextView coinOrderCompleteMyCoinsLabel;

  @NonNull
  public final TextView coinOrderCompleteMyCoinsQuantity;

  @NonNull
  public final TextView coinOrderCompleteTitle;

  private FragmentCoinOrderCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton coinOrderCompleteButton,
      @NonNull FrameLayout coinOrderCompleteContainer, @NonNull TextView coinOrderCompleteMessage,
      @NonNull FrameLayout coinOrderCompleteMyCoinsContainer,
      @NonNull ImageView coinOrderCompleteMyCoinsIcon,
      @NonNull TextView coinOrderCompleteMyCoinsLabel,
      @NonNull TextView coinOrderCompleteMyCoinsQuantity, @NonNull TextView coinOrderCompleteTitle) {
    this.rootView = rootView;
    this.coinOrderCompleteButton = coinOrderCompleteButton;
    this.coinOrderCompleteContainer = coinOrderCompleteContainer;
    this.coinOrderCompleteMessage = coinOrderCompleteMessage;
    this.coinOrderCompleteMyCoinsContainer = coinOrderCompleteMyCoinsContainer;
    this.coinOrderCompleteMyCoinsIcon = coinOrderCompleteMyCoinsIcon;
    this.coinOrderCompleteMyCoinsLabel = coinOrderCompleteMyCoinsLabel;
    this.coinOrderCompleteMyCoinsQuantity = coinOrderCompleteMyCoinsQuantity;
    this.coinOrderCompleteTitle = coinOrderCompleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so attaching depends only on
    // attachToParent; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coin_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinOrderCompleteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can name it.
    int id;
    missingId: {
      // Lookups stop at the first failure, so only the earliest missing id in this sequence is
      // reported, even if several are absent.
      id = R.id.coin_order_complete_button;
      MaterialButton coinOrderCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteButton == null) {
        break missingId;
      }

      // Here the container is a child found by id, not the root itself.
      id = R.id.coin_order_complete_container;
      FrameLayout coinOrderCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteContainer == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_message;
      TextView coinOrderCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteMessage == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_my_coins_container;
      FrameLayout coinOrderCompleteMyCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteMyCoinsContainer == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_my_coins_icon;
      ImageView coinOrderCompleteMyCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteMyCoinsIcon == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_my_coins_label;
      TextView coinOrderCompleteMyCoinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteMyCoinsLabel == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_my_coins_quantity;
      TextView coinOrderCompleteMyCoinsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteMyCoinsQuantity == null) {
        break missingId;
      }

      id = R.id.coin_order_complete_title;
      TextView coinOrderCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderCompleteTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new FragmentCoinOrderCompleteBinding((LinearLayout) rootView, coinOrderCompleteButton,
          coinOrderCompleteContainer, coinOrderCompleteMessage, coinOrderCompleteMyCoinsContainer,
          coinOrderCompleteMyCoinsIcon, coinOrderCompleteMyCoinsLabel,
          coinOrderCompleteMyCoinsQuantity, coinOrderCompleteTitle);
    }
    // getResourceName renders the failing id as its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
