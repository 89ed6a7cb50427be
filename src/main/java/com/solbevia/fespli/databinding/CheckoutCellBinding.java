/*
 * Holds typed references to the views of the checkout_cell layout: a detail text, an icon and a
 * title text under a LinearLayout root. Both inflate overloads inflate the layout and hand the
 * result to bind, so every instance passes through bind's lookups. bind finds each child by ID and
 * builds the binding only when all three exist. Callers fill the public fields and use getRoot to
 * place the cell.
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

public final class CheckoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutCellDetail;

  @NonNull
  public final ImageView checkoutCellIcon;

  @NonNull
  public final TextView checkoutCellTitle;

  private CheckoutCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutCellDetail, @NonNull ImageView checkoutCellIcon,
      @NonNull TextView checkoutCellTitle) {
    this.rootView = rootView;
    this.checkoutCellDetail = checkoutCellDetail;
    this.checkoutCellIcon = checkoutCellIcon;
    this.checkoutCellTitle = checkoutCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is the layout root
    // itself, not the parent. Attaching, when asked, is done by the explicit addView below, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run in the order detail, icon, title. The first null leaves the block with id still
    // holding that view's ID, so the error names only the first missing view.
    missingId: {
      id = R.id.checkout_cell_detail;
      TextView checkoutCellDetail = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCellDetail == null) {
        break missingId;
      }

      id = R.id.checkout_cell_icon;
      ImageView checkoutCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCellIcon == null) {
        break missingId;
      }

      id = R.id.checkout_cell_title;
      TextView checkoutCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCellTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CheckoutCellBinding((LinearLayout) rootView, checkoutCellDetail, checkoutCellIcon,
          checkoutCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
