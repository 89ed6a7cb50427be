/*
 * Gives typed access to the order_list_fee layout: a root LinearLayout and two TextViews for
 * detail and title. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then hands it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class OrderListFeeBinding implements ViewBinding {
  /**
   * Holds the same object as orderListFeeContainer, because the layout root is itself the
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orderListFeeContainer;

  @NonNull
  public final TextView orderListFeeDetail;

  @NonNull
  public final TextView orderListFeeTitle;

  private OrderListFeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderListFeeContainer, @NonNull TextView orderListFeeDetail,
      @NonNull TextView orderListFeeTitle) {
    this.rootView = rootView;
    this.orderListFeeContainer = orderListFeeContainer;
    this.orderListFeeDetail = orderListFeeDetail;
    this.orderListFeeTitle = orderListFeeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, while the parent
    // still supplies layout parameters. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFeeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this labelled block reports the
    // view that was missing.
    missingId: {
      // Throws ClassCastException if the given root is not a LinearLayout.
      LinearLayout orderListFeeContainer = (LinearLayout) rootView;

      id = R.id.order_list_fee_detail;
      TextView orderListFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderListFeeDetail == null) {
        break missingId;
      }

      id = R.id.order_list_fee_title;
      TextView orderListFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderListFeeTitle == null) {
        break missingId;
      }

      return new OrderListFeeBinding((LinearLayout) rootView, orderListFeeContainer,
          orderListFeeDetail, orderListFeeTitle);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
