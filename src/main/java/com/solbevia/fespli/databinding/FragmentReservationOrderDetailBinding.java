/*
 * Defines the typed binding for the reservation order detail layout. It exposes six views from
 * that layout as public final fields and holds two bindable variables, a Colors palette and a
 * LocalizableStrings table. The setters for those two variables are abstract, so a concrete
 * subclass decides how they reach the views. The static inflate and bind methods all resolve to
 * ViewDataBinding with R.layout.fragment_reservation_order_detail. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Callers obtain an instance only through the static factories below and then reach the views
 * through the fields. The constructor is protected, so the concrete implementation is what
 * actually gets created.
 */
public abstract class FragmentReservationOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton reservationOrderDetailActionButton;

  @NonNull
  public final LinearLayout reservationOrderDetailActionContainer;

  @NonNull
  public final TextView reservationOrderDetailActionMessage;

  @NonNull
  public final FrameLayout reservationOrderDetailContainer;

  @NonNull
  public final RecyclerView reservationOrderDetailRecyclerView;

  @NonNull
  public final Toolbar reservationOrderDetailToolbar;

  /**
   * Holds whatever the concrete setColors last stored, and getColors returns it as is. It stays
   * null until a palette is set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the string table that the concrete setStrings last stored. It is null until one is set,
   * and then the bound texts stay empty.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views that the subclass has already located in the inflated tree and only stores
   * them. _localFieldCount tells the base class how many observable variables it must track
   * listeners for.
   */
  protected FragmentReservationOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton reservationOrderDetailActionButton,
      LinearLayout reservationOrderDetailActionContainer,
      TextView reservationOrderDetailActionMessage, FrameLayout reservationOrderDetailContainer,
      RecyclerView reservationOrderDetailRecyclerView, Toolbar reservationOrderDetailToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationOrderDetailActionButton = reservationOrderDetailActionButton;
    this.reservationOrderDetailActionContainer = reservationOrderDetailActionContainer;
    this.reservationOrderDetailActionMessage = reservationOrderDetailActionMessage;
    this.reservationOrderDetailContainer = reservationOrderDetailContainer;
    this.reservationOrderDetailRecyclerView = reservationOrderDetailRecyclerView;
    this.reservationOrderDetailToolbar = reservationOrderDetailToolbar;
  }

  /**
   * The implementation must also flag the colours as dirty and schedule a rebind. Assigning
   * mColors alone would not restyle any view.
   */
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

  /**
   * Follows LayoutInflater rules: when attachToRoot is true, the inflated tree is added to root.
   * When it is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentReservationOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the base class inflate that layout and build the matching binding
    // instance. The result is typed by the explicit generic argument.
    return ViewDataBinding.<FragmentReservationOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_reservation_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReservationOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_reservation_order_detail, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentReservationOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base-class bind returns the general ViewDataBinding type.
    return (FragmentReservationOrderDetailBinding)bind(component, view, R.layout.fragment_reservation_order_detail);
  }
}
