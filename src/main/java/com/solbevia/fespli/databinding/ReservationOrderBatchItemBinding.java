/*
 * Declares the typed binding for the reservation_order_batch_item layout: it exposes a background
 * View, an indicator ImageView and a title AppCompatTextView as final fields and holds a bindable
 * Colors variable. The inflate overloads inflate that layout and the bind overloads wrap a view
 * already inflated from it, both handing off to ViewDataBinding. A concrete subclass supplies
 * setColors and the step that turns the Colors value into tints, text color and backgrounds.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationOrderBatchItemBinding extends ViewDataBinding {
  /**
   * In the subclass this field is filled from the view found through the id map, not from one of
   * the indexed slots.
   */
  @NonNull
  public final View reservationOrderBatchItemBackground;

  @NonNull
  public final ImageView reservationOrderBatchItemIndicator;

  @NonNull
  public final AppCompatTextView reservationOrderBatchItemTitle;

  /**
   * Set only by the subclass's setColors; null until a value is supplied, and getColors returns it
   * as stored.
   */
  @Bindable
  protected Colors mColors;

  /**
   * All three views come from the subclass's mapped views array and are stored once in this order:
   * background, indicator, title.
   */
  protected ReservationOrderBatchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View reservationOrderBatchItemBackground,
      ImageView reservationOrderBatchItemIndicator, AppCompatTextView reservationOrderBatchItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderBatchItemBackground = reservationOrderBatchItemBackground;
    this.reservationOrderBatchItemIndicator = reservationOrderBatchItemIndicator;
    this.reservationOrderBatchItemTitle = reservationOrderBatchItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ReservationOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchItemBinding>inflateInternal(inflater, R.layout.reservation_order_batch_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchItemBinding>inflateInternal(inflater, R.layout.reservation_order_batch_item, null, false, component);
  }

  /**
   * Wraps an existing view from reservation_order_batch_item with the default component and casts
   * the result to this type.
   */
  public static ReservationOrderBatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationOrderBatchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReservationOrderBatchItemBinding)bind(component, view, R.layout.reservation_order_batch_item);
  }
}
