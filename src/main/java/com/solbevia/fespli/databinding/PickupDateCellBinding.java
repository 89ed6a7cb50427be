/*
 * Declares the pickup_date_cell layout's availability text, button, subtitle and title, along with
 * the bindable colors variable. Static factories create a binding by inflating the layout or by
 * binding a view that already exists. The overloads without a component argument take
 * DataBindingUtil's default component, and the deprecated ones delegate to ViewDataBinding. The
 * constructor only records views that the subclass mapped, so each field is final and set exactly
 * once.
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

/**
 * Base binding for the pickup_date_cell layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class PickupDateCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView pickupDateCellAvailability;

  @NonNull
  public final MaterialButton pickupDateCellButton;

  @NonNull
  public final TextView pickupDateCellSubtitle;

  @NonNull
  public final TextView pickupDateCellTitle;

  @Bindable
  protected Colors mColors;

  protected PickupDateCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pickupDateCellAvailability,
      MaterialButton pickupDateCellButton,
      TextView pickupDateCellSubtitle,
      TextView pickupDateCellTitle) {
    // _localFieldCount sizes the base class's table of observed-object slots for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupDateCellAvailability = pickupDateCellAvailability;
    this.pickupDateCellButton = pickupDateCellButton;
    this.pickupDateCellSubtitle = pickupDateCellSubtitle;
    this.pickupDateCellTitle = pickupDateCellTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    // This returns the last stored value, which is null if none was set or null was passed.
    return mColors;
  }

  @NonNull
  public static PickupDateCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root lends layout params. attachToRoot also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickupDateCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pickup_date_cell and returns its binding cast to this type.
    return ViewDataBinding.<PickupDateCellBinding>inflateInternal(inflater, R.layout.pickup_date_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PickupDateCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickupDateCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root with attach false yields a detached view without parent layout params.
    return ViewDataBinding.<PickupDateCellBinding>inflateInternal(inflater, R.layout.pickup_date_cell, null, false, component);
  }

  public static PickupDateCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickupDateCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a pickup_date_cell layout, since bind
    // resolves the binding by that layout id.
    return (PickupDateCellBinding)bind(component, view, R.layout.pickup_date_cell);
  }
}
