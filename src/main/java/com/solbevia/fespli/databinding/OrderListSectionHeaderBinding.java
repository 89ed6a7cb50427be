/*
 * Gives typed access to the order_list_section_header layout: a root FrameLayout that doubles as
 * the container, and one title TextView. inflate inflates without attaching, adds the root to the
 * parent itself when asked, and then passes it to bind. bind checks for the title and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class OrderListSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout orderListSectionHeaderContainer;

  @NonNull
  public final TextView orderListSectionHeaderTitle;

  private OrderListSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout orderListSectionHeaderContainer,
      @NonNull TextView orderListSectionHeaderTitle) {
    this.rootView = rootView;
    this.orderListSectionHeaderContainer = orderListSectionHeaderContainer;
    this.orderListSectionHeaderTitle = orderListSectionHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, and the parent only supplies layout
    // parameters. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_list_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListSectionHeaderBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout orderListSectionHeaderContainer = (FrameLayout) rootView;

    int id = R.id.order_list_section_header_title;
    // findChildViewById searches only the children of rootView, not rootView itself.
    TextView orderListSectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (orderListSectionHeaderTitle == null) {
      throw missingId(rootView, id);
    }

    return new OrderListSectionHeaderBinding((FrameLayout) rootView,
        orderListSectionHeaderContainer, orderListSectionHeaderTitle);
  }

  /**
   * Builds the exception rather than throwing it, so the caller's throw statement shows that bind
   * ends there.
   */
  private static NullPointerException missingId(View view, int id) {
    final String name = view.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
