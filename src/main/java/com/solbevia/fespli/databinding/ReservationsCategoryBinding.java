/*
 * Declares the typed views and the colors variable of the reservations_category layout and offers
 * static inflate and bind entry points. Every overload funnels into
 * ViewDataBinding.inflateInternal or bind with R.layout.reservations_category, which return the
 * concrete subclass that implements setColors. Callers inflate or bind first, then set the
 * palette; getColors returns whatever was last stored.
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

public abstract class ReservationsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final View reservationsCategoryDivider;

  @NonNull
  public final TextView reservationsCategorySubtitle;

  @NonNull
  public final TextView reservationsCategoryTitle;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the three views
   * arrive already mapped from the root.
   */
  protected ReservationsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reservationsCategoryDivider, TextView reservationsCategorySubtitle,
      TextView reservationsCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsCategoryDivider = reservationsCategoryDivider;
    this.reservationsCategorySubtitle = reservationsCategorySubtitle;
    this.reservationsCategoryTitle = reservationsCategoryTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the new views are added to root.
    return ViewDataBinding.<ReservationsCategoryBinding>inflateInternal(inflater, R.layout.reservations_category, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root in a container.
    return ViewDataBinding.<ReservationsCategoryBinding>inflateInternal(inflater, R.layout.reservations_category, null, false, component);
  }

  public static ReservationsCategoryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class for this view.
    return (ReservationsCategoryBinding)bind(component, view, R.layout.reservations_category);
  }
}
