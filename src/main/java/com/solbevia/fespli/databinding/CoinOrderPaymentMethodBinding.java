/*
 * Binds the coin_order_payment_method layout, whose FrameLayout root holds a background View, a
 * detail AppCompatTextView, an indicator ImageView and a title TextView. Both inflate overloads
 * end in bind. bind resolves the four children by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws. Fields are final and set once, so a binding always
 * refers to the views of the root it was made from.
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

public final class CoinOrderPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, with no narrower widget type.
   */
  @NonNull
  public final View coinOrderPaymentMethodBg;

  @NonNull
  public final AppCompatTextView coinOrderPaymentMethodDetail;

  @NonNull
  public final ImageView coinOrderPaymentMethodIndicator;

  @NonNull
  public final TextView coinOrderPaymentMethodTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private CoinOrderPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull View coinOrderPaymentMethodBg,
      @NonNull AppCompatTextView coinOrderPaymentMethodDetail,
      @NonNull ImageView coinOrderPaymentMethodIndicator,
      @NonNull TextView coinOrderPaymentMethodTitle) {
    this.rootView = rootView;
    this.coinOrderPaymentMethodBg = coinOrderPaymentMethodBg;
    this.coinOrderPaymentMethodDetail = coinOrderPaymentMethodDetail;
    this.coinOrderPaymentMethodIndicator = coinOrderPaymentMethodIndicator;
    this.coinOrderPaymentMethodTitle = coinOrderPaymentMethodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true. The addView below then adds
    // the root as the parent's last child, which throws NullPointerException if the parent is
    // null.
    View root = inflater.inflate(R.layout.coin_order_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderPaymentMethodBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing. Here the background is checked first.
      id = R.id.coin_order_payment_method_bg;
      View coinOrderPaymentMethodBg = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentMethodBg == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_method_detail;
      AppCompatTextView coinOrderPaymentMethodDetail = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentMethodDetail == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_method_indicator;
      ImageView coinOrderPaymentMethodIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentMethodIndicator == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_method_title;
      TextView coinOrderPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentMethodTitle == null) {
        break missingId;
      }

      // Only reached when all four views exist. A root that is not a FrameLayout fails here with
      // ClassCastException.
      return new CoinOrderPaymentMethodBinding((FrameLayout) rootView, coinOrderPaymentMethodBg,
          coinOrderPaymentMethodDetail, coinOrderPaymentMethodIndicator, coinOrderPaymentMethodTitle);
    }
    // Builds the error text from the id's full resource name. For instance, a missing indicator
    // yields a message ending in coin_order_payment_method_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
