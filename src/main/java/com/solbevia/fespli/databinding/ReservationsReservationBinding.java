/*
 * Declares the view handles and the colors variable for a reservation item layout, plus factory
 * methods that create a bound instance. Public final fields hold the five views passed in by a
 * subclass constructor. mColors holds the bound Colors; getColors reads it, and the abstract
 * setColors is left for a subclass to write it. Every factory ends in the data binding base class,
 * which inflates or binds R.layout.reservations_reservation and returns the matching binding. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationsReservationBinding extends ViewDataBinding {
  @NonNull
  public final View reservationsReservationBackground;

  @NonNull
  public final View reservationsReservationCardBg;

  @NonNull
  public final ImageView reservationsReservationImage;

  @NonNull
  public final TextView reservationsReservationSubtitle;

  @NonNull
  public final TextView reservationsReservationTitle;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; it goes
   * straight to the base class.
   */
  protected ReservationsReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reservationsReservationBackground, View reservationsReservationCardBg,
      ImageView reservationsReservationImage, TextView reservationsReservationSubtitle,
      TextView reservationsReservationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsReservationBackground = reservationsReservationBackground;
    this.reservationsReservationCardBg = reservationsReservationCardBg;
    this.reservationsReservationImage = reservationsReservationImage;
    this.reservationsReservationSubtitle = reservationsReservationSubtitle;
    this.reservationsReservationTitle = reservationsReservationTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<ReservationsReservationBinding>inflateInternal(inflater, R.layout.reservations_reservation, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a view that is not attached to any parent.
    return ViewDataBinding.<ReservationsReservationBinding>inflateInternal(inflater, R.layout.reservations_reservation, null, false, component);
  }

  @NonNull
  public static ReservationsReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsReservationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view; the cast assumes view is
    // the root of that layout.
    return (ReservationsReservationBinding)bind(component, view, R.layout.reservations_reservation);
  }
}
