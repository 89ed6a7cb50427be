/*
 * Binds the coin_order_payment_customer layout: a FrameLayout root with four required children,
 * namely a plain background View, a detail AppCompatTextView, an indicator ImageView and a title
 * TextView. The inflate methods create the layout and pass its root to bind. bind looks up each
 * child by id in that order. It either returns a binding that holds all four or throws, naming the
 * first id it could not find.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CoinOrderPaymentCustomerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers must cast it to reach any widget-specific methods.
   */
  @NonNull
  public final View coinOrderPaymentCustomerBg;

  @NonNull
  public final AppCompatTextView coinOrderPaymentCustomerDetail;

  @NonNull
  public final ImageView coinOrderPaymentCustomerIndicator;

  @NonNull
  public final TextView coinOrderPaymentCustomerTitle;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private CoinOrderPaymentCustomerBinding(@NonNull FrameLayout rootView,
      @NonNull View coinOrderPaymentCustomerBg,
      @NonNull AppCompatTextView coinOrderPaymentCustomerDetail,
      @NonNull ImageView coinOrderPaymentCustomerIndicator,
      @NonNull TextView coinOrderPaymentCustomerTitle) {
    this.rootView = rootView;
    this.coinOrderPaymentCustomerBg = coinOrderPaymentCustomerBg;
    this.coinOrderPaymentCustomerDetail = coinOrderPaymentCustomerDetail;
    this.coinOrderPaymentCustomerIndicator = coinOrderPaymentCustomerIndicator;
    this.coinOrderPaymentCustomerTitle = coinOrderPaymentCustomerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, in which case the root has no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies LayoutParams, and
    // the explicit addView does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_order_payment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderPaymentCustomerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can still report it after
    // leaving the block.
    int id;
    missingId: {
      id = R.id.coin_order_payment_customer_bg;
      View coinOrderPaymentCustomerBg = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentCustomerBg == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_customer_detail;
      AppCompatTextView coinOrderPaymentCustomerDetail = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentCustomerDetail == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_customer_indicator;
      ImageView coinOrderPaymentCustomerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentCustomerIndicator == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_customer_title;
      TextView coinOrderPaymentCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentCustomerTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all four lookups have passed.
      return new CoinOrderPaymentCustomerBinding((FrameLayout) rootView,
          coinOrderPaymentCustomerBg, coinOrderPaymentCustomerDetail,
          coinOrderPaymentCustomerIndicator, coinOrderPaymentCustomerTitle);
    }
    // A missing view surfaces as a NullPointerException carrying the resource name. For example,
    // with the title absent, the message ends in coin_order_payment_customer_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
