/*
 * Abstract binding for the ticket_order_payment_space layout, holding one bindable Colors variable
 * and offering static factories. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The shorter forms
 * fill in DataBindingUtil's default component. setColors is implemented by
 * TicketOrderPaymentSpaceBindingImpl, which stores the value that getColors returns.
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

public abstract class TicketOrderPaymentSpaceBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setColors. Null is allowed, and getColors then returns null.
   */
  @Bindable
  protected Colors mColors;

  protected TicketOrderPaymentSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TicketOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view comes back unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<TicketOrderPaymentSpaceBinding>inflateInternal(inflater, R.layout.ticket_order_payment_space, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<TicketOrderPaymentSpaceBinding>inflateInternal(inflater, R.layout.ticket_order_payment_space, null, false, component);
  }

  public static TicketOrderPaymentSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderPaymentSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a ticket_order_payment_space layout, because the result of bind
    // is cast to this type.
    return (TicketOrderPaymentSpaceBinding)bind(component, view, R.layout.ticket_order_payment_space);
  }
}
