/*
 * Declares the typed binding for the reservation_order_batch_footer layout: it exposes the
 * layout's add MaterialButton as a final field and holds a bindable Colors variable. The inflate
 * overloads inflate that layout and the bind overloads wrap a view already inflated from it. Both
 * paths hand off to ViewDataBinding, and a concrete subclass supplies setColors and the step that
 * applies colors to the views.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationOrderBatchFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton reservationOrderBatchFooterAddButton;

  /**
   * Written only by the subclass's setColors; getColors returns it as stored, so it is null until
   * a value is supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The button argument is the view the subclass found in the inflated hierarchy; it is stored
   * once and never reassigned.
   */
  protected ReservationOrderBatchFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton reservationOrderBatchFooterAddButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderBatchFooterAddButton = reservationOrderBatchFooterAddButton;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Passes the default binding component; the overloads marked deprecated let a caller give the
   * component explicitly.
   */
  @NonNull
  public static ReservationOrderBatchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderBatchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchFooterBinding>inflateInternal(inflater, R.layout.reservation_order_batch_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderBatchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderBatchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchFooterBinding>inflateInternal(inflater, R.layout.reservation_order_batch_footer, null, false, component);
  }

  /**
   * Wraps an existing view from reservation_order_batch_footer using the default component and
   * casts the result to this type.
   */
  public static ReservationOrderBatchFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationOrderBatchFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReservationOrderBatchFooterBinding)bind(component, view, R.layout.reservation_order_batch_footer);
  }
}
