/*
 * Inflates the reservation_tba_message layout and keeps typed references to its FrameLayout root
 * and its message TextView. Both inflate overloads end in bind, which casts the root and looks up
 * the child by id, failing at once when the child is absent.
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

public final class ReservationTbaMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout reservationTba;

  @NonNull
  public final TextView reservationTbaMessage;

  private ReservationTbaMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout reservationTba, @NonNull TextView reservationTbaMessage) {
    this.rootView = rootView;
    this.reservationTba = reservationTba;
    this.reservationTbaMessage = reservationTbaMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationTbaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationTbaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the binding wraps the layout
    // root in both cases; attachToParent true calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.reservation_tba_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationTbaMessageBinding bind(@NonNull View rootView) {
    // The root is also the reservationTba field, so both refer to the same FrameLayout; a root of
    // another type fails this cast.
    FrameLayout reservationTba = (FrameLayout) rootView;

    int id = R.id.reservation_tba_message;
    TextView reservationTbaMessage = ViewBindings.findChildViewById(rootView, id);
    // Throws with the resource name of the missing id rather than returning a binding with a null
    // field.
    if (reservationTbaMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ReservationTbaMessageBinding((FrameLayout) rootView, reservationTba,
        reservationTbaMessage);
  }
}
