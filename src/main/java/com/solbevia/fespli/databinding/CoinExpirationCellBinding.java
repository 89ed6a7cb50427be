/*
 * Binds the coin_expiration_cell layout: an icon, a quantity text and a title text inside a
 * LinearLayout root. inflate inflates the layout and delegates to bind, which finds each child by
 * ID in the order icon, quantity, title. When all three are found, bind builds the binding;
 * otherwise it throws a NullPointerException naming the first missing ID. The fields are final and
 * set once in the private constructor, so a binding always refers to the views of one inflated
 * layout.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CoinExpirationCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinExpirationCellIcon;

  @NonNull
  public final TextView coinExpirationCellQuantity;

  @NonNull
  public final TextView coinExpirationCellTitle;

  private CoinExpirationCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coinExpirationCellIcon, @NonNull TextView coinExpirationCellQuantity,
      @NonNull TextView coinExpirationCellTitle) {
    this.rootView = rootView;
    this.coinExpirationCellIcon = coinExpirationCellIcon;
    this.coinExpirationCellQuantity = coinExpirationCellQuantity;
    this.coinExpirationCellTitle = coinExpirationCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinExpirationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinExpirationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's LayoutParams while
    // returning the root itself. The addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.coin_expiration_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinExpirationCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // The labelled block gives every failed lookup one shared error path: break skips the return
    // and leaves id at the failing view's ID.
    missingId: {
      id = R.id.coin_expiration_cell_icon;
      ImageView coinExpirationCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationCellIcon == null) {
        break missingId;
      }

      id = R.id.coin_expiration_cell_quantity;
      TextView coinExpirationCellQuantity = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationCellQuantity == null) {
        break missingId;
      }

      id = R.id.coin_expiration_cell_title;
      TextView coinExpirationCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirationCellTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new CoinExpirationCellBinding((LinearLayout) rootView, coinExpirationCellIcon,
          coinExpirationCellQuantity, coinExpirationCellTitle);
    }
    // The resource name is the package:id/name form; when only the quantity text is absent, for
    // example, the message ends in id/coin_expiration_cell_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
