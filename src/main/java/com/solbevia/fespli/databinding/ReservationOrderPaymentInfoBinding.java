/*
 * Declares the data-binding base for the payment-info layout. It holds the detail and title text
 * views plus the colors and strings variables, with getters for both. Its static factories either
 * inflate the layout or bind an existing view. Each one ends in ViewDataBinding.inflateInternal or
 * bind with the reservation_order_payment_info layout id, so the library builds the concrete
 * subclass for that layout. That subclass implements the abstract setters.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * A view binding class for the {@code reservation_order_payment_info.xml} layout resource.
 */
@SuppressWarnings("unused")
public abstract class ReservationOrderPaymentInfoBinding extends ViewDataBinding {
  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_payment_info_detail}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderPaymentInfoDetail;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_payment_info_title}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderPaymentInfoTitle;

  @Bindable
  protected Colors mColors;

  /**
   * Written only by the subclass's setStrings and returned by getStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells ViewDataBinding how many observed variables the subclass tracks; the
   * subclass passes 2.
   */
  protected ReservationOrderPaymentInfoBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull TextView reservationOrderPaymentInfoDetail,
      @NonNull TextView reservationOrderPaymentInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderPaymentInfoDetail = reservationOrderPaymentInfoDetail;
    this.reservationOrderPaymentInfoTitle = reservationOrderPaymentInfoTitle;
  }

  /**
   * Subclasses must store the value and mark their bindings dirty; a null value is allowed.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component. With attachToRoot true,
   * the inflated view is added to root.
   */
  @NonNull
  public static ReservationOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.reservation_order_payment_info, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller must add the returned root
   * view to a parent itself.
   */
  @NonNull
  @Deprecated
  public static ReservationOrderPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.reservation_order_payment_info, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default binding component.
   */
  @NonNull
  public static ReservationOrderPaymentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderPaymentInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the payment-info layout id to ViewDataBinding.bind and casts the result to this type.
    return (ReservationOrderPaymentInfoBinding)bind(component, view, R.layout.reservation_order_payment_info);
  }
}
