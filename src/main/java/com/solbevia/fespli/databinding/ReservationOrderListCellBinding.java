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

/**
 * A view binding class for the {@code reservation_order_list_cell.xml} layout resource.
 */
@SuppressWarnings("unused")
public final class ReservationOrderListCellBinding implements ViewBinding {
  /**
   * The {@link FrameLayout} object that is the root view of the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A reference to the {@link FrameLayout} view that is bound to the {@code rootView} view.
   */
  @NonNull
  @SuppressWarnings("unused")
  public final FrameLayout reservationOrderListCellContainer;

  /**
   * A {@link android.widget.LinearLayout} view instance that has the same ID as the {@code @id/reservation_order_list_cell_badges}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final LinearLayout reservationOrderListCellBadges;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_list_cell_price}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderListCellPrice;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_list_cell_quantity}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderListCellQuantity;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_list_cell_reservation}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderListCellReservation;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_list_cell_subtitle}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderListCellSubtitle;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_list_cell_title}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderListCellTitle;

  /**
   * Fields are passed in the order the generated bind method found them. Container and root are
   * the same FrameLayout.
   */
  private ReservationOrderListCellBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout reservationOrderListCellBadges,
      @NonNull FrameLayout reservationOrderListCellContainer,
      @NonNull TextView reservationOrderListCellPrice,
      @NonNull TextView reservationOrderListCellQuantity,
      @NonNull TextView reservationOrderListCellReservation,
      @NonNull TextView reservationOrderListCellSubtitle,
      @NonNull TextView reservationOrderListCellTitle) {
    this.rootView = rootView;
    this.reservationOrderListCellBadges = reservationOrderListCellBadges;
    this.reservationOrderListCellContainer = reservationOrderListCellContainer;
    this.reservationOrderListCellPrice = reservationOrderListCellPrice;
    this.reservationOrderListCellQuantity = reservationOrderListCellQuantity;
    this.reservationOrderListCellReservation = reservationOrderListCellReservation;
    this.reservationOrderListCellSubtitle = reservationOrderListCellSubtitle;
    this.reservationOrderListCellTitle = reservationOrderListCellTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationOrderListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationOrderListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false. It is added by hand afterwards, so
    // the returned root is the cell itself and not the parent.
    View root = inflater.inflate(R.layout.reservation_order_list_cell, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws. Callers must pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationOrderListCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup jump to a single error path. At that point id holds the
    // first ID that was not found.
    missingId: {
      id = R.id.reservation_order_list_cell_badges;
      LinearLayout reservationOrderListCellBadges = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellBadges == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup is needed. This cast assumes the
      // layout's root is a FrameLayout.
      FrameLayout reservationOrderListCellContainer = (FrameLayout) rootView;

      id = R.id.reservation_order_list_cell_price;
      TextView reservationOrderListCellPrice = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellPrice == null) {
        break missingId;
      }

      id = R.id.reservation_order_list_cell_quantity;
      TextView reservationOrderListCellQuantity = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellQuantity == null) {
        break missingId;
      }

      id = R.id.reservation_order_list_cell_reservation;
      TextView reservationOrderListCellReservation = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellReservation == null) {
        break missingId;
      }

      id = R.id.reservation_order_list_cell_subtitle;
      TextView reservationOrderListCellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellSubtitle == null) {
        break missingId;
      }

      id = R.id.reservation_order_list_cell_title;
      TextView reservationOrderListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (reservationOrderListCellTitle == null) {
        break missingId;
      }

      // The result is reached only when all six children were found. No field of the binding is
      // ever null.
      return new ReservationOrderListCellBinding((FrameLayout) rootView,
          reservationOrderListCellBadges, reservationOrderListCellContainer,
          reservationOrderListCellPrice, reservationOrderListCellQuantity,
          reservationOrderListCellReservation, reservationOrderListCellSubtitle,
          reservationOrderListCellTitle);
    }
    // The resource name is resolved only on failure, so the message names the missing view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
