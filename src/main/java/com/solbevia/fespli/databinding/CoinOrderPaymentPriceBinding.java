/*
 * Binds the coin_order_payment_price layout, a LinearLayout root with a title TextView and a value
 * TextView. The inflate methods inflate the layout and pass it to bind. bind finds both children
 * by id and either returns the binding or throws naming the missing id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CoinOrderPaymentPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinOrderPaymentPriceTitle;

  @NonNull
  public final TextView coinOrderPaymentPriceValue;

  /**
   * Reachable only through bind, which supplies both TextViews after confirming they exist.
   */
  private CoinOrderPaymentPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinOrderPaymentPriceTitle, @NonNull TextView coinOrderPaymentPriceValue) {
    this.rootView = rootView;
    this.coinOrderPaymentPriceTitle = coinOrderPaymentPriceTitle;
    this.coinOrderPaymentPriceValue = coinOrderPaymentPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only LayoutParams come from the parent here. The addView below attaches the root when asked
    // and throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.coin_order_payment_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderPaymentPriceBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so it can be reported once the block is left.
    int id;
    missingId: {
      // The title is checked before the value. If both are missing, the error names only the title
      // id.
      id = R.id.coin_order_payment_price_title;
      TextView coinOrderPaymentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentPriceTitle == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_price_value;
      TextView coinOrderPaymentPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentPriceValue == null) {
        break missingId;
      }

      return new CoinOrderPaymentPriceBinding((LinearLayout) rootView, coinOrderPaymentPriceTitle,
          coinOrderPaymentPriceValue);
    }
    // The message carries the full resource name, for example one ending in
    // coin_order_payment_price_value when the value view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
