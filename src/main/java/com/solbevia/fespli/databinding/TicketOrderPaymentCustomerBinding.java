/*
 * Exposes the four views of the ticket_order_payment_customer layout and two bound variables, a
 * Colors model and a LocalizableStrings object, with static inflate and bind entry points. The
 * inflate methods load R.layout.ticket_order_payment_customer through
 * ViewDataBinding.inflateInternal, and the bind methods wrap an existing view. Forms without a
 * component use DataBindingUtil.getDefaultComponent(). Subclasses must implement setColors and
 * setStrings, which store the two variables and update the views.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketOrderPaymentCustomerBinding extends ViewDataBinding {
  @NonNull
  public final View ticketOrderPaymentCustomerBg;

  @NonNull
  public final AppCompatTextView ticketOrderPaymentCustomerDetail;

  @NonNull
  public final ImageView ticketOrderPaymentCustomerIndicator;

  @NonNull
  public final TextView ticketOrderPaymentCustomerTitle;

  /**
   * Holds the value passed to setColors; it is null until set and is read back by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the value passed to setStrings; it is null until set and is read back by getStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The local field count tells the base class how many observable slots the subclass watches.
   */
  protected TicketOrderPaymentCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ticketOrderPaymentCustomerBg,
      AppCompatTextView ticketOrderPaymentCustomerDetail,
      ImageView ticketOrderPaymentCustomerIndicator, TextView ticketOrderPaymentCustomerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderPaymentCustomerBg = ticketOrderPaymentCustomerBg;
    this.ticketOrderPaymentCustomerDetail = ticketOrderPaymentCustomerDetail;
    this.ticketOrderPaymentCustomerIndicator = ticketOrderPaymentCustomerIndicator;
    this.ticketOrderPaymentCustomerTitle = ticketOrderPaymentCustomerTitle;
  }

  public Colors getColors() {
    return mColors;
  }

  /**
   * The implementation stores the value in mColors and schedules a rebind of the views it colors.
   */
  public abstract void setColors(@Nullable Colors colors);

  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * The implementation stores the value in mStrings and schedules a rebind of the texts it
   * supplies.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @NonNull
  public static TicketOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so this form and the deprecated four-argument form inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketOrderPaymentCustomerBinding>inflateInternal(inflater, R.layout.ticket_order_payment_customer, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<TicketOrderPaymentCustomerBinding>inflateInternal(inflater, R.layout.ticket_order_payment_customer, null, false, component);
  }

  public static TicketOrderPaymentCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderPaymentCustomerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view belongs to a layout bound to a different class.
    return (TicketOrderPaymentCustomerBinding)bind(component, view, R.layout.ticket_order_payment_customer);
  }
}
