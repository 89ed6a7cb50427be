/*
 * Gives typed access to the order_list_total_price layout: a root LinearLayout that doubles as the
 * container, and detail and title TextViews. inflate inflates without attaching, adds the root to
 * the parent itself when asked, and then passes it to bind. bind checks detail first and title
 * second, and throws a NullPointerException naming the first missing id.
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

public final class OrderListTotalPriceBinding implements ViewBinding {
  /**
   * Holds the same object as orderListTotalPriceContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orderListTotalPriceContainer;

  @NonNull
  public final TextView orderListTotalPriceDetail;

  @NonNull
  public final TextView orderListTotalPriceTitle;

  private OrderListTotalPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderListTotalPriceContainer,
      @NonNull TextView orderListTotalPriceDetail, @NonNull TextView orderListTotalPriceTitle) {
    this.rootView = rootView;
    this.orderListTotalPriceContainer = orderListTotalPriceContainer;
    this.orderListTotalPriceDetail = orderListTotalPriceDetail;
    this.orderListTotalPriceTitle = orderListTotalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_total_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListTotalPriceBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout orderListTotalPriceContainer = (LinearLayout) rootView;

    // The lookup order decides which id is reported: if both children are missing, only the detail
    // id appears in the message.
    int id = R.id.order_list_total_price_detail;
    TextView orderListTotalPriceDetail = ViewBindings.findChildViewById(rootView, id);
    if (orderListTotalPriceDetail == null) {
      throw missingId(rootView, id);
    }

    id = R.id.order_list_total_price_title;
    TextView orderListTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
    if (orderListTotalPriceTitle == null) {
      throw missingId(rootView, id);
    }

    return new OrderListTotalPriceBinding((LinearLayout) rootView, orderListTotalPriceContainer,
        orderListTotalPriceDetail, orderListTotalPriceTitle);
  }

  /**
   * Builds the exception rather than throwing it, and converts the numeric id to its resource name
   * for the message.
   */
  private static NullPointerException missingId(View view, int id) {
    final String name = view.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
