/*
 * Defines the typed binding for the reservation_space_order_batch_item layout. It exposes a
 * background View, an AppCompatTextView detail, an ImageView indicator and a TextView title, along
 * with bindable Colors and LocalizableStrings variables. Static inflate and bind factories reach
 * ViewDataBinding with this layout's id, and a subclass implements the setters that store the
 * variables. The getters return the protected fields as last assigned.
 */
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

public abstract class ReservationSpaceOrderBatchItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can only use generic View methods such as background or
   * visibility on it without a cast.
   */
  @NonNull
  public final View reservationSpaceOrderBatchItemBg;

  /**
   * Typed as AppCompatTextView rather than TextView, so AppCompat-specific text methods are
   * available without a cast.
   */
  @NonNull
  public final AppCompatTextView reservationSpaceOrderBatchItemDetail;

  @NonNull
  public final ImageView reservationSpaceOrderBatchItemIndicator;

  @NonNull
  public final TextView reservationSpaceOrderBatchItemTitle;

  @Bindable
  protected Colors mColors;

  /**
   * Stored by the subclass's setStrings; getStrings returns it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Parameter order (bg, detail, indicator, title) fixes how a subclass must pass its mapped
   * views; _localFieldCount sets the number of observable slots.
   */
  protected ReservationSpaceOrderBatchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View reservationSpaceOrderBatchItemBg,
      AppCompatTextView reservationSpaceOrderBatchItemDetail,
      ImageView reservationSpaceOrderBatchItemIndicator,
      TextView reservationSpaceOrderBatchItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationSpaceOrderBatchItemBg = reservationSpaceOrderBatchItemBg;
    this.reservationSpaceOrderBatchItemDetail = reservationSpaceOrderBatchItemDetail;
    this.reservationSpaceOrderBatchItemIndicator = reservationSpaceOrderBatchItemIndicator;
    this.reservationSpaceOrderBatchItemTitle = reservationSpaceOrderBatchItemTitle;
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
  public static ReservationSpaceOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only shapes layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationSpaceOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns the binding instance ViewDataBinding creates for it.
    return ViewDataBinding.<ReservationSpaceOrderBatchItemBinding>inflateInternal(inflater, R.layout.reservation_space_order_batch_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationSpaceOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the item detached for the caller to add, for example to a
    // list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationSpaceOrderBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean no parent layout params are applied.
    return ViewDataBinding.<ReservationSpaceOrderBatchItemBinding>inflateInternal(inflater, R.layout.reservation_space_order_batch_item, null, false, component);
  }

  public static ReservationSpaceOrderBatchItemBinding bind(@NonNull View view) {
    // Binds views that were already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationSpaceOrderBatchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast assumes the view came from this item
    // layout.
    return (ReservationSpaceOrderBatchItemBinding)bind(component, view, R.layout.reservation_space_order_batch_item);
  }
}
