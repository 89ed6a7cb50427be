/*
 * Defines the typed binding for the reservation_order_payment_quantity layout, exposing a title
 * TextView, a count TextView and minus and plus ImageViews, plus bindable Colors and
 * LocalizableStrings variables. The static inflate and bind factories reach ViewDataBinding with
 * this layout's id. The concrete subclass stores the variables through the abstract setters, and
 * the getters read those fields back.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ReservationOrderPaymentQuantityBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set once in the constructor, in the parameter order the
   * subclass must follow when it picks them out of its bindings array.
   */
  @NonNull
  public final TextView reservationOrderPaymentQuantityCount;

  @NonNull
  public final ImageView reservationOrderPaymentQuantityMinus;

  @NonNull
  public final ImageView reservationOrderPaymentQuantityPlus;

  @NonNull
  public final TextView reservationOrderPaymentQuantityTitle;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The parameter order (count, minus, plus, title) is independent of the order of the views in
   * the layout. The subclass maps each one from its own array slot.
   */
  protected ReservationOrderPaymentQuantityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView reservationOrderPaymentQuantityCount,
      ImageView reservationOrderPaymentQuantityMinus, ImageView reservationOrderPaymentQuantityPlus,
      TextView reservationOrderPaymentQuantityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderPaymentQuantityCount = reservationOrderPaymentQuantityCount;
    this.reservationOrderPaymentQuantityMinus = reservationOrderPaymentQuantityMinus;
    this.reservationOrderPaymentQuantityPlus = reservationOrderPaymentQuantityPlus;
    this.reservationOrderPaymentQuantityTitle = reservationOrderPaymentQuantityTitle;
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
  public static ReservationOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the inflated row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching binding instance.
    return ViewDataBinding.<ReservationOrderPaymentQuantityBinding>inflateInternal(inflater, R.layout.reservation_order_payment_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderPaymentQuantityBinding>inflateInternal(inflater, R.layout.reservation_order_payment_quantity, null, false, component);
  }

  public static ReservationOrderPaymentQuantityBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationOrderPaymentQuantityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout id resolving to this binding class.
    return (ReservationOrderPaymentQuantityBinding)bind(component, view, R.layout.reservation_order_payment_quantity);
  }
}
