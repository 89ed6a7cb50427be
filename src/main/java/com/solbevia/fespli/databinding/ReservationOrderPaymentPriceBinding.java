/*
 * Defines the typed binding for the reservation_order_payment_price layout, exposing its title and
 * value TextViews and two bindable variables: a Colors theme object and a LocalizableStrings
 * object. Callers get an instance from the static inflate or bind factories, which pass this
 * layout's resource id to ViewDataBinding. The concrete subclass implements the setters and
 * applies the variables to the views. The getters return whatever the subclass last stored in the
 * protected fields.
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

public abstract class ReservationOrderPaymentPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView reservationOrderPaymentPriceTitle;

  @NonNull
  public final TextView reservationOrderPaymentPriceValue;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks for change callbacks.
   * The two TextViews arrive already cast from the view array built when the layout is mapped.
   */
  protected ReservationOrderPaymentPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView reservationOrderPaymentPriceTitle,
      TextView reservationOrderPaymentPriceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderPaymentPriceTitle = reservationOrderPaymentPriceTitle;
    this.reservationOrderPaymentPriceValue = reservationOrderPaymentPriceValue;
  }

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

  @NonNull
  public static ReservationOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout params and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding object created for it,
    // typed through the explicit type argument.
    return ViewDataBinding.<ReservationOrderPaymentPriceBinding>inflateInternal(inflater, R.layout.reservation_order_payment_price, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderPaymentPriceBinding>inflateInternal(inflater, R.layout.reservation_order_payment_price, null, false, component);
  }

  public static ReservationOrderPaymentPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationOrderPaymentPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for an already inflated
    // view; the cast assumes the view came from this layout.
    return (ReservationOrderPaymentPriceBinding)bind(component, view, R.layout.reservation_order_payment_price);
  }
}
