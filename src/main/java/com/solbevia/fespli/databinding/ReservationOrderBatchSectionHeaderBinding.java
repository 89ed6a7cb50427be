/*
 * Declares the typed binding for the reservation_order_batch_section_header layout: it exposes the
 * header's icon ImageView and title TextView as final fields and holds a bindable Colors variable.
 * The inflate overloads inflate that layout and the bind overloads wrap a view already inflated
 * from it, each handing off to ViewDataBinding. A concrete subclass supplies setColors and the
 * step that applies colors to the icon and title.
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

public abstract class ReservationOrderBatchSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reservationOrderBatchSectionHeaderIcon;

  @NonNull
  public final TextView reservationOrderBatchSectionHeaderTitle;

  /**
   * Written only by the subclass's setColors; getColors returns it as stored, so it is null until
   * a value is supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes its observable slot count and the icon and title views it found, stored
   * once in that order.
   */
  protected ReservationOrderBatchSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView reservationOrderBatchSectionHeaderIcon,
      TextView reservationOrderBatchSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderBatchSectionHeaderIcon = reservationOrderBatchSectionHeaderIcon;
    this.reservationOrderBatchSectionHeaderTitle = reservationOrderBatchSectionHeaderTitle;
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
  public static ReservationOrderBatchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationOrderBatchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchSectionHeaderBinding>inflateInternal(inflater, R.layout.reservation_order_batch_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationOrderBatchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the view is returned detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  @Deprecated
  public static ReservationOrderBatchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationOrderBatchSectionHeaderBinding>inflateInternal(inflater, R.layout.reservation_order_batch_section_header, null, false, component);
  }

  public static ReservationOrderBatchSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and casts the ViewDataBinding result for
   * reservation_order_batch_section_header to this type.
   */
  @Deprecated
  public static ReservationOrderBatchSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReservationOrderBatchSectionHeaderBinding)bind(component, view, R.layout.reservation_order_batch_section_header);
  }
}
