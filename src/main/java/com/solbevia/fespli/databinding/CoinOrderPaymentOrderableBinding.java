/*
 * Binds the coin_order_payment_orderable layout, whose root is a LinearLayout holding an icon
 * ImageView and two AppCompatTextViews for subtitle and title. The inflate methods create the
 * layout and always finish in bind. bind resolves the three children by id, in icon, subtitle,
 * title order, and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CoinOrderPaymentOrderableBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinOrderPaymentOrderableIcon;

  /**
   * Subtitle and title share the AppCompatTextView type but are found under separate ids.
   */
  @NonNull
  public final AppCompatTextView coinOrderPaymentOrderableSubtitle;

  @NonNull
  public final AppCompatTextView coinOrderPaymentOrderableTitle;

  private CoinOrderPaymentOrderableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coinOrderPaymentOrderableIcon,
      @NonNull AppCompatTextView coinOrderPaymentOrderableSubtitle,
      @NonNull AppCompatTextView coinOrderPaymentOrderableTitle) {
    this.rootView = rootView;
    this.coinOrderPaymentOrderableIcon = coinOrderPaymentOrderableIcon;
    this.coinOrderPaymentOrderableSubtitle = coinOrderPaymentOrderableSubtitle;
    this.coinOrderPaymentOrderableTitle = coinOrderPaymentOrderableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.coin_order_payment_orderable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderPaymentOrderableBinding bind(@NonNull View rootView) {
    // Survives the labelled block so the failure message can name the view whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.coin_order_payment_orderable_icon;
      ImageView coinOrderPaymentOrderableIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentOrderableIcon == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_orderable_subtitle;
      AppCompatTextView coinOrderPaymentOrderableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentOrderableSubtitle == null) {
        break missingId;
      }

      id = R.id.coin_order_payment_orderable_title;
      AppCompatTextView coinOrderPaymentOrderableTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderPaymentOrderableTitle == null) {
        break missingId;
      }

      // Runs after all three lookups succeed. The LinearLayout cast throws ClassCastException if
      // the root is of another type.
      return new CoinOrderPaymentOrderableBinding((LinearLayout) rootView,
          coinOrderPaymentOrderableIcon, coinOrderPaymentOrderableSubtitle,
          coinOrderPaymentOrderableTitle);
    }
    // Converts the failing id into its resource name; a missing icon, for example, gives a message
    // ending in coin_order_payment_orderable_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
