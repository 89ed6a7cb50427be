/*
 * Declares the typed view handle for the ticket_order_payment_price layout, holding a title
 * TextView, a value TextView and bindable colors and strings models. The setters are abstract, so
 * the concrete subclass decides how each model is tracked, and the getters only return the stored
 * fields. Instances come only from the static inflate and bind factories, which pass this layout
 * id to the data-binding runtime.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketOrderPaymentPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketOrderPaymentPriceTitle;

  @NonNull
  public final TextView ticketOrderPaymentPriceValue;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Both TextViews arrive already cast from the subclass's view array and stay fixed for the
   * binding's lifetime.
   */
  protected TicketOrderPaymentPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ticketOrderPaymentPriceTitle,
      TextView ticketOrderPaymentPriceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderPaymentPriceTitle = ticketOrderPaymentPriceTitle;
    this.ticketOrderPaymentPriceValue = ticketOrderPaymentPriceValue;
  }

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

  @NonNull
  public static TicketOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, so both overloads inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated views.
    return ViewDataBinding.<TicketOrderPaymentPriceBinding>inflateInternal(inflater, R.layout.ticket_order_payment_price, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<TicketOrderPaymentPriceBinding>inflateInternal(inflater, R.layout.ticket_order_payment_price, null, false, component);
  }

  public static TicketOrderPaymentPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderPaymentPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on this view if there is one, otherwise builds one for
    // this layout id, then casts it to this type.
    return (TicketOrderPaymentPriceBinding)bind(component, view, R.layout.ticket_order_payment_price);
  }
}
