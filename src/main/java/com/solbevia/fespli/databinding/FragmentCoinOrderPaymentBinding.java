/*
 * Binds the coin order payment layout, a FrameLayout root that also serves as the container, to
 * typed fields for the alert text, the list, and the action row with its action, registration and
 * sign-in buttons. inflate always inflates unattached, optionally adds the root to the parent,
 * then calls bind. bind finds each required child by id and takes the container directly from the
 * root. It returns a complete instance, or throws a NullPointerException naming the first id not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentCoinOrderPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton coinOrderPaymentActionButton;

  @NonNull
  public final LinearLayout coinOrderPaymentActionContainer;

  @NonNull
  public final TextView coinOrderPaymentAlert;

  /**
   * Same object as rootView, since the root is the container.
   */
  @NonNull
  public final FrameLayout coinOrderPaymentContainer;

  @NonNull
  public final RecyclerView coinOrderPaymentRecyclerView;

  @NonNull
  public final MaterialButton coinOrderPaymentRegistrationButton;

  @NonNull
  public final MaterialButton coinOrderPaymentSigninButton;

  private FragmentCoinOrderPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton coinOrderPaymentActionButton,
      @NonNull LinearLayout coinOrderPaymentActionContainer,
      @NonNull TextView coinOrderPaymentAlert, @NonNull FrameLayout coinOrderPaymentContainer,
      @NonNull RecyclerView coinOrderPaymentRecyclerView,
      @NonNull MaterialButton coinOrderPaymentRegistrationButton,
      @NonNull MaterialButton coinOrderPaymentSigninButton) {
    this.rootView = rootView;
    this.coinOrderPaymentActionButton = coinOrderPaymentActionButton;
    this.coinOrderPaymentActionContainer = coinOrderPaymentActionContainer;
    this.coinOrderPaymentAlert = coinOrderPaymentAlert;
    this.coinOrderPaymentContainer = coinOrderPaymentContainer;
    this.coinOrderPaymentRecyclerView = coinOrderPaymentRecyclerView;
    this.coinOrderPaymentRegistrationButton = coinOrderPaymentRegistrationButton;
    this.coinOrderPaymentSigninButton = coinOrderPaymentSigninButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_coin_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinOrderPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block can report it.
    int id;
    missingId: {
      id = R.id.coin_order_payment_action_button;
      MaterialButton coinOrderPaymentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentActionButton == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_action_container;
      LinearLayout coinOrderPaymentActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentActionContainer == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_alert;
      TextView coinOrderPaymentAlert = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentAlert == null) {
        break missingId;
      }

      // No lookup happens here: the root is the container, so this step cannot leave the block. It
      // does fail with ClassCastException for a non-FrameLayout root.
      FrameLayout coinOrderPaymentContainer = (FrameLayout) rootView;

      id = R.id.coin_order_payment_recycler_view;
      RecyclerView coinOrderPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_registration_button;
      MaterialButton coinOrderPaymentRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentRegistrationButton == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_signin_button;
      MaterialButton coinOrderPaymentSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentSigninButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the new instance is
      // non-null.
      return new FragmentCoinOrderPaymentBinding((FrameLayout) rootView, coinOrderPaymentActionButton,
          coinOrderPaymentActionContainer, coinOrderPaymentAlert, coinOrderPaymentContainer,
          coinOrderPaymentRecyclerView, coinOrderPaymentRegistrationButton,
          coinOrderPaymentSigninButton);
    }
    // getResourceName renders the failing id as its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
