/*
 * Declares the colors variable and factory methods for the reservations_space layout, which
 * exposes no named child views. A subclass implements setColors to store into mColors, and
 * getColors reads it back. Each inflate or bind overload ends in the data binding base class with
 * R.layout.reservations_space; those without a component use DataBindingUtil's default one.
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

public abstract class ReservationsSpaceBinding extends ViewDataBinding {
  /**
   * Null until setColors stores a value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Only the root view is given, since this layout hands over no named views.
   */
  protected ReservationsSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<ReservationsSpaceBinding>inflateInternal(inflater, R.layout.reservations_space, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationsSpaceBinding>inflateInternal(inflater, R.layout.reservations_space, null, false, component);
  }

  @NonNull
  public static ReservationsSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a reservations_space layout.
    return (ReservationsSpaceBinding)bind(component, view, R.layout.reservations_space);
  }
}
