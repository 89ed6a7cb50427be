/*
 * Defines the typed binding for the reservation_order_payment_space layout, which has one bindable
 * variable, Colors, and no child view fields. It is created through static inflate and bind
 * factories keyed by this layout's id. The subclass implements setColors and applies the color,
 * and getColors returns the stored field.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationOrderPaymentSpaceBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;

  /**
   * Takes no view arguments because the layout exposes no child views, only the observable slot
   * count.
   */
  protected ReservationOrderPaymentSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default DataBindingComponent and the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through ViewDataBinding and returns the typed binding.
    return ViewDataBinding.<ReservationOrderPaymentSpaceBinding>inflateInternal(inflater, R.layout.reservation_order_payment_space, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderPaymentSpaceBinding>inflateInternal(inflater, R.layout.reservation_order_payment_space, null, false, component);
  }

  public static ReservationOrderPaymentSpaceBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationOrderPaymentSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout for the cast to succeed.
    return (ReservationOrderPaymentSpaceBinding)bind(component, view, R.layout.reservation_order_payment_space);
  }
}
