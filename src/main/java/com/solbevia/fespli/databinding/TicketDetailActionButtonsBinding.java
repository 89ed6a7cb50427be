/*
 * Declares the binding for the ticket detail action buttons: a registration button, a transfer
 * button and a colors variable whose setter a subclass supplies. Every inflate and bind overload
 * ends in ViewDataBinding's helpers with the ticket_detail_action_buttons layout. The overloads
 * without a component pass DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class TicketDetailActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton ticketDetailActionButtonsRegistration;

  @NonNull
  public final MaterialButton ticketDetailActionButtonsTransfer;

  /**
   * Holds the value last given to setColors. The subclass setter writes it and schedules a rebind;
   * the getter only reads it.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for this binding's
   * variables.
   */
  protected TicketDetailActionButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ticketDetailActionButtonsRegistration,
      MaterialButton ticketDetailActionButtonsTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailActionButtonsRegistration = ticketDetailActionButtonsRegistration;
    this.ticketDetailActionButtonsTransfer = ticketDetailActionButtonsTransfer;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static TicketDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ticket_detail_action_buttons and returns its binding typed as this class.
    return ViewDataBinding.<TicketDetailActionButtonsBinding>inflateInternal(inflater, R.layout.ticket_detail_action_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is given, so the view is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<TicketDetailActionButtonsBinding>inflateInternal(inflater, R.layout.ticket_detail_action_buttons, null, false, component);
  }

  @NonNull
  public static TicketDetailActionButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketDetailActionButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind resolves the binding for an already inflated view of this layout, and
    // the cast narrows it to this type.
    return (TicketDetailActionButtonsBinding)bind(component, view, R.layout.ticket_detail_action_buttons);
  }
}
