/*
 * Declares the abstract binding for the reservations_task layout. It exposes its button, message
 * and title views as public final fields, and keeps Colors and LocalizableStrings in protected
 * bindable fields that the subclass setters write and the getters read. Each static inflate or
 * bind overload passes R.layout.reservations_task to ViewDataBinding.inflateInternal or bind. The
 * overloads without a component argument pass DataBindingUtil's default component.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ReservationsTaskBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton reservationsTaskButton;

  @NonNull
  public final TextView reservationsTaskMessage;

  @NonNull
  public final TextView reservationsTaskTitle;

  /**
   * Read by getColors and written only through a subclass's setColors.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ReservationsTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton reservationsTaskButton, TextView reservationsTaskMessage,
      TextView reservationsTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsTaskButton = reservationsTaskButton;
    this.reservationsTaskMessage = reservationsTaskMessage;
    this.reservationsTaskTitle = reservationsTaskTitle;
  }

  /**
   * Each subclass decides whether setting this value marks views dirty and schedules a rebind.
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
   * attachToRoot decides whether the inflated view is added to root; root may be null.
   */
  @NonNull
  public static ReservationsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationsTaskBinding>inflateInternal(inflater, R.layout.reservations_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ReservationsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationsTaskBinding>inflateInternal(inflater, R.layout.reservations_task, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the layout id selects which binding class is built.
   */
  @NonNull
  public static ReservationsTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReservationsTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view was inflated from reservations_task.
    return (ReservationsTaskBinding)bind(component, view, R.layout.reservations_task);
  }
}
