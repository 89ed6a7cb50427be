/*
 * Exposes the title, subtitle, availability text and button of the reservation_detail_orderable
 * layout as final fields, together with the colors variable. Instances come either from inflating
 * that layout or from wrapping a view already inflated from it. All factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.reservation_detail_orderable, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the reservation_detail_orderable layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class ReservationDetailOrderableBinding extends ViewDataBinding {
  @NonNull
  public final TextView reservationDetailOrderableAvailability;

  @NonNull
  public final MaterialButton reservationDetailOrderableButton;

  @NonNull
  public final TextView reservationDetailOrderableSubtitle;

  @NonNull
  public final TextView reservationDetailOrderableTitle;

  /**
   * Whatever setColors last stored; it is null until then, and getColors returns it as is.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Each view arrives already resolved by the subclass and is stored once in its final field.
   */
  protected ReservationDetailOrderableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reservationDetailOrderableAvailability,
      MaterialButton reservationDetailOrderableButton,
      TextView reservationDetailOrderableSubtitle,
      TextView reservationDetailOrderableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationDetailOrderableAvailability = reservationDetailOrderableAvailability;
    this.reservationDetailOrderableButton = reservationDetailOrderableButton;
    this.reservationDetailOrderableSubtitle = reservationDetailOrderableSubtitle;
    this.reservationDetailOrderableTitle = reservationDetailOrderableTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationDetailOrderableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; otherwise root is used only for
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationDetailOrderableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationDetailOrderableBinding>inflateInternal(inflater, R.layout.reservation_detail_orderable, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationDetailOrderableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationDetailOrderableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ReservationDetailOrderableBinding>inflateInternal(inflater, R.layout.reservation_detail_orderable, null, false, component);
  }

  public static ReservationDetailOrderableBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationDetailOrderableBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from
    // reservation_detail_orderable.
    return (ReservationDetailOrderableBinding)bind(component, view, R.layout.reservation_detail_orderable);
  }
}
