/*
 * Declares the typed binding for the order complete layout. It exposes the complete button and the
 * message TextView as final fields and carries one bindable Colors variable. The static inflate
 * overloads inflate the order complete layout through inflateInternal, and the bind overloads wrap
 * a view already inflated from that layout. The shorter overloads fill in the default binding
 * component.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentReservationSpaceOrderCompleteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton reservationSpaceOrderCompleteButton;

  @NonNull
  public final TextView reservationSpaceOrderCompleteMessage;

  /**
   * Written by the subclass's setColors; getColors returns it, and it is null until a Colors has
   * been set.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentReservationSpaceOrderCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton reservationSpaceOrderCompleteButton,
      TextView reservationSpaceOrderCompleteMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationSpaceOrderCompleteButton = reservationSpaceOrderCompleteButton;
    this.reservationSpaceOrderCompleteMessage = reservationSpaceOrderCompleteMessage;
  }

  /**
   * Implemented by the subclass, which also registers the object for change notifications and
   * schedules a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentReservationSpaceOrderCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationSpaceOrderCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentReservationSpaceOrderCompleteBinding>inflateInternal(inflater, R.layout.fragment_reservation_space_order_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationSpaceOrderCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationSpaceOrderCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view comes back detached and the caller must attach it.
    return ViewDataBinding.<FragmentReservationSpaceOrderCompleteBinding>inflateInternal(inflater, R.layout.fragment_reservation_space_order_complete, null, false, component);
  }

  public static FragmentReservationSpaceOrderCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationSpaceOrderCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout, since the layout id is passed alongside
    // it; the result is cast to this binding type.
    return (FragmentReservationSpaceOrderCompleteBinding)bind(component, view, R.layout.fragment_reservation_space_order_complete);
  }
}
