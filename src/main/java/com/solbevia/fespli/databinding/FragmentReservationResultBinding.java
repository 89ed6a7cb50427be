/*
 * Gives typed access to the reservation result layout: a ScrollView root holding a close
 * ImageButton, a confirm MaterialButton and a TextView for the orders. Both inflate overloads
 * create the layout detached, optionally add it to a parent, then pass it to bind. bind finds the
 * three children by id in a fixed order, and the first missing child stops the lookup and raises a
 * NullPointerException naming that child's resource.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentReservationResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton reservationResultCloseButton;

  @NonNull
  public final MaterialButton reservationResultConfirmButton;

  @NonNull
  public final TextView reservationResultOrdersText;

  private FragmentReservationResultBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton reservationResultCloseButton,
      @NonNull MaterialButton reservationResultConfirmButton,
      @NonNull TextView reservationResultOrdersText) {
    this.rootView = rootView;
    this.reservationResultCloseButton = reservationResultCloseButton;
    this.reservationResultConfirmButton = reservationResultConfirmButton;
    this.reservationResultOrdersText = reservationResultOrdersText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the addView below performs the
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reservation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is close button, then confirm button, then orders text. If several are
    // missing, only the first in that order appears in the exception.
    missingId: {
      id = R.id.reservation_result_close_button;
      ImageButton reservationResultCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationResultCloseButton == null) {
        break missingId;
      }

      id = R.id.reservation_result_confirm_button;
      MaterialButton reservationResultConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationResultConfirmButton == null) {
        break missingId;
      }

      id = R.id.reservation_result_orders_text;
      TextView reservationResultOrdersText = ViewBindings.findChildViewById(rootView, id);
      if (reservationResultOrdersText == null) {
        break missingId;
      }

      // Assumes the layout's root is a ScrollView; any other root type throws ClassCastException
      // here rather than the NullPointerException below.
      return new FragmentReservationResultBinding((ScrollView) rootView,
          reservationResultCloseButton, reservationResultConfirmButton,
          reservationResultOrdersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
