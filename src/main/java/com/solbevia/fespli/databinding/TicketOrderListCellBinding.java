/*
 * Looks up the six views of the ticket_order_list_cell layout by id once and keeps them in final
 * fields, with no data variables or rebinding. inflate loads the layout and hands the root to
 * bind. bind checks the required child ids in turn and either builds the object or throws, naming
 * the first missing id. The container field and the root are the same FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class TicketOrderListCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ticketOrderListCellBadges;

  @NonNull
  public final FrameLayout ticketOrderListCellContainer;

  @NonNull
  public final TextView ticketOrderListCellPrice;

  @NonNull
  public final TextView ticketOrderListCellQuantity;

  @NonNull
  public final TextView ticketOrderListCellSubtitle;

  @NonNull
  public final TextView ticketOrderListCellTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private TicketOrderListCellBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ticketOrderListCellBadges,
      @NonNull FrameLayout ticketOrderListCellContainer, @NonNull TextView ticketOrderListCellPrice,
      @NonNull TextView ticketOrderListCellQuantity, @NonNull TextView ticketOrderListCellSubtitle,
      @NonNull TextView ticketOrderListCellTitle) {
    this.rootView = rootView;
    this.ticketOrderListCellBadges = ticketOrderListCellBadges;
    this.ticketOrderListCellContainer = ticketOrderListCellContainer;
    this.ticketOrderListCellPrice = ticketOrderListCellPrice;
    this.ticketOrderListCellQuantity = ticketOrderListCellQuantity;
    this.ticketOrderListCellSubtitle = ticketOrderListCellSubtitle;
    this.ticketOrderListCellTitle = ticketOrderListCellTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated FrameLayout, the same object as ticketOrderListCellContainer.
    return rootView;
  }

  @NonNull
  public static TicketOrderListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketOrderListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent's layout params
    // apply without adding the view yet.
    View root = inflater.inflate(R.layout.ticket_order_list_cell, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketOrderListCellBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block with break skips the constructor and goes to the error path, where
    // id still holds the id that failed.
    missingId: {
      // id is assigned before each lookup, so on a miss the error names that exact view.
      id = R.id.ticket_order_list_cell_badges;
      LinearLayout ticketOrderListCellBadges = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderListCellBadges == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so no lookup or null check is needed; a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout ticketOrderListCellContainer = (FrameLayout) rootView;

      id = R.id.ticket_order_list_cell_price;
      TextView ticketOrderListCellPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderListCellPrice == null) {
        break missingId;
      }

      id = R.id.ticket_order_list_cell_quantity;
      TextView ticketOrderListCellQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderListCellQuantity == null) {
        break missingId;
      }

      id = R.id.ticket_order_list_cell_subtitle;
      TextView ticketOrderListCellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderListCellSubtitle == null) {
        break missingId;
      }

      id = R.id.ticket_order_list_cell_title;
      TextView ticketOrderListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketOrderListCellTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded.
      return new TicketOrderListCellBinding((FrameLayout) rootView, ticketOrderListCellBadges,
          ticketOrderListCellContainer, ticketOrderListCellPrice, ticketOrderListCellQuantity,
          ticketOrderListCellSubtitle, ticketOrderListCellTitle);
    }
    // getResourceName gives a name in the form package:id/entry; if the price view were missing,
    // the message would end with that view's id name, ticket_order_list_cell_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
