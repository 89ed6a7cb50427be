package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * A view binding class for the {@code reservation_order_payment_customer.xml} layout resource.
 */
@SuppressWarnings("unused")
public abstract class ReservationOrderPaymentCustomerBinding extends ViewDataBinding {
  /**
   * A {@link View} view instance that has the same ID as the {@code @id/reservation_order_payment_customer_bg}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final View reservationOrderPaymentCustomerBg;

  /**
   * A {@link AppCompatTextView} view instance that has the same ID as the {@code @id/reservation_order_payment_customer_detail}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final AppCompatTextView reservationOrderPaymentCustomerDetail;

  /**
   * A {@link ImageView} view instance that has the same ID as the {@code @id/reservation_order_payment_customer_indicator}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final ImageView reservationOrderPaymentCustomerIndicator;

  /**
   * A {@link TextView} view instance that has the same ID as the {@code @id/reservation_order_payment_customer_title}
   * XML element defined in the binding layout file.
   */
  @NonNull
  public final TextView reservationOrderPaymentCustomerTitle;

  /**
   * mColors and mStrings are written only by the subclass setters. The getters return the last
   * value set, which may be null.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Here that is two:
   * colors and strings.
   */
  protected ReservationOrderPaymentCustomerBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull View reservationOrderPaymentCustomerBg,
      @NonNull AppCompatTextView reservationOrderPaymentCustomerDetail,
      @NonNull ImageView reservationOrderPaymentCustomerIndicator,
      @NonNull TextView reservationOrderPaymentCustomerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderPaymentCustomerBg = reservationOrderPaymentCustomerBg;
    this.reservationOrderPaymentCustomerDetail = reservationOrderPaymentCustomerDetail;
    this.reservationOrderPaymentCustomerIndicator = reservationOrderPaymentCustomerIndicator;
    this.reservationOrderPaymentCustomerTitle = reservationOrderPaymentCustomerTitle;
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

  /**
   * This overload uses the default binding component. Leaving out attachToRoot, as the
   * single-argument form does, means the view is never attached.
   */
  @NonNull
  public static ReservationOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and casts the result. The layout must be a
    // data-binding layout of this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.reservation_order_payment_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is returned detached, to be added by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.reservation_order_payment_customer, null, false, component);
  }

  @NonNull
  public static ReservationOrderPaymentCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderPaymentCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The cast holds only if the view came from
    // reservation_order_payment_customer.
    return (ReservationOrderPaymentCustomerBinding)bind(component, view, R.layout.reservation_order_payment_customer);
  }
}
