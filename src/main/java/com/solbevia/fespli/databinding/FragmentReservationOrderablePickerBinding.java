/*
 * Declares the typed handle for the orderable picker layout: a RecyclerView and a Toolbar exposed
 * as fields, plus one bindable Colors variable. Callers get an instance from one of the static
 * inflate or bind methods, all of which go through ViewDataBinding with
 * R.layout.fragment_reservation_orderable_picker, and then call setColors. The concrete subclass
 * FragmentReservationOrderablePickerBindingImpl stores that value here and applies it to the
 * toolbar on the next rebind.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentReservationOrderablePickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reservationOrderablePickerRecyclerView;

  @NonNull
  public final Toolbar reservationOrderablePickerToolbar;

  /**
   * Written only by the subclass's setColors and read by getColors, so it stays null until
   * setColors runs.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, the single slot used for colors.
   */
  protected FragmentReservationOrderablePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reservationOrderablePickerRecyclerView,
      Toolbar reservationOrderablePickerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderablePickerRecyclerView = reservationOrderablePickerRecyclerView;
    this.reservationOrderablePickerToolbar = reservationOrderablePickerToolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; null is accepted
   * and leaves the toolbar colors at value 0.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentReservationOrderablePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application's default binding component; the deprecated overload below
    // takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationOrderablePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReservationOrderablePickerBinding>inflateInternal(inflater, R.layout.fragment_reservation_orderable_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationOrderablePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag on to inflateInternal, so the returned root view is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationOrderablePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReservationOrderablePickerBinding>inflateInternal(inflater, R.layout.fragment_reservation_orderable_picker, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_reservation_orderable_picker; nothing is
   * inflated here.
   */
  public static FragmentReservationOrderablePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationOrderablePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReservationOrderablePickerBinding)bind(component, view, R.layout.fragment_reservation_orderable_picker);
  }
}
