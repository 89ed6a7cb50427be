/*
 * Holds the four views of the reservations_info layout and its colors variable, with static entry
 * points that inflate or bind that layout. Each inflate and bind overload forwards to
 * ViewDataBinding with R.layout.reservations_info and receives the concrete subclass that
 * implements setColors. A caller obtains the binding first, then sets the palette, which getColors
 * returns.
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

public abstract class ReservationsInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView partyDetailItemIndicator;

  @NonNull
  public final View reservationsInfoBackground;

  @NonNull
  public final View reservationsInfoDivider;

  @NonNull
  public final AppCompatTextView reservationsInfoTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes the four views in this order after mapping them from the root.
   */
  protected ReservationsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView partyDetailItemIndicator, View reservationsInfoBackground,
      View reservationsInfoDivider, AppCompatTextView reservationsInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailItemIndicator = partyDetailItemIndicator;
    this.reservationsInfoBackground = reservationsInfoBackground;
    this.reservationsInfoDivider = reservationsInfoDivider;
    this.reservationsInfoTitle = reservationsInfoTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot through; with true the inflated views are added to root.
    return ViewDataBinding.<ReservationsInfoBinding>inflateInternal(inflater, R.layout.reservations_info, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller adds the returned root to a container itself.
    return ViewDataBinding.<ReservationsInfoBinding>inflateInternal(inflater, R.layout.reservations_info, null, false, component);
  }

  public static ReservationsInfoBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class for the given view.
    return (ReservationsInfoBinding)bind(component, view, R.layout.reservations_info);
  }
}
