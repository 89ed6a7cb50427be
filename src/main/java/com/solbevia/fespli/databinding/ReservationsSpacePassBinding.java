/*
 * Declares the eight view handles and the colors variable for the reservations_space_pass layout,
 * with factory methods that return a bound instance. A subclass passes the views into the
 * constructor, which stores them in public final fields of the same names. The subclass also
 * implements setColors to store into mColors, which getColors returns. Every inflate and bind
 * overload ends in the data binding base class with R.layout.reservations_space_pass; overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationsSpacePassBinding extends ViewDataBinding {
  @NonNull
  public final TextView reservationsSpacePassAreaLabel;

  @NonNull
  public final TextView reservationsSpacePassAreaName;

  @NonNull
  public final View reservationsSpacePassBackground;

  /**
   * Typed as LinearLayout, a ViewGroup, unlike the other handles, so child views can be added to
   * it.
   */
  @NonNull
  public final LinearLayout reservationsSpacePassBlocks;

  @NonNull
  public final TextView reservationsSpacePassButtonTitle;

  @NonNull
  public final ImageView reservationsSpacePassIcon;

  @NonNull
  public final TextView reservationsSpacePassSubtitle;

  @NonNull
  public final TextView reservationsSpacePassTitle;

  /**
   * Null until a subclass's setColors stores a value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The eight views arrive in alphabetical order of their field names, and each is assigned to the
   * field with the matching name.
   */
  protected ReservationsSpacePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reservationsSpacePassAreaLabel, TextView reservationsSpacePassAreaName,
      View reservationsSpacePassBackground, LinearLayout reservationsSpacePassBlocks,
      TextView reservationsSpacePassButtonTitle, ImageView reservationsSpacePassIcon,
      TextView reservationsSpacePassSubtitle, TextView reservationsSpacePassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsSpacePassAreaLabel = reservationsSpacePassAreaLabel;
    this.reservationsSpacePassAreaName = reservationsSpacePassAreaName;
    this.reservationsSpacePassBackground = reservationsSpacePassBackground;
    this.reservationsSpacePassBlocks = reservationsSpacePassBlocks;
    this.reservationsSpacePassButtonTitle = reservationsSpacePassButtonTitle;
    this.reservationsSpacePassIcon = reservationsSpacePassIcon;
    this.reservationsSpacePassSubtitle = reservationsSpacePassSubtitle;
    this.reservationsSpacePassTitle = reservationsSpacePassTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsSpacePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpacePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<ReservationsSpacePassBinding>inflateInternal(inflater, R.layout.reservations_space_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsSpacePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpacePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a view that is not attached to any parent.
    return ViewDataBinding.<ReservationsSpacePassBinding>inflateInternal(inflater, R.layout.reservations_space_pass, null, false, component);
  }

  @NonNull
  public static ReservationsSpacePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsSpacePassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes view is the root
    // of that layout.
    return (ReservationsSpacePassBinding)bind(component, view, R.layout.reservations_space_pass);
  }
}
