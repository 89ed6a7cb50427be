/*
 * Declares the typed view handle for the ticket_order_payment_quantity layout: a title, minus and
 * plus icons, a count TextView, and bindable colors and strings models. The setters are abstract,
 * so the concrete subclass decides how each model is observed and applied, and the getters only
 * return the stored fields. Instances come only from the static inflate and bind factories, which
 * hand this layout id to the data-binding runtime. The minus, plus and count views are exposed as
 * public fields, so callers can reach them directly.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketOrderPaymentQuantityBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketOrderPaymentQuantityCount;

  @NonNull
  public final ImageView ticketOrderPaymentQuantityMinus;

  @NonNull
  public final ImageView ticketOrderPaymentQuantityPlus;

  @NonNull
  public final TextView ticketOrderPaymentQuantityTitle;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The four views arrive already cast from the subclass's view array, in the order count, minus,
   * plus, title, and stay fixed for the binding's lifetime.
   */
  protected TicketOrderPaymentQuantityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ticketOrderPaymentQuantityCount,
      ImageView ticketOrderPaymentQuantityMinus, ImageView ticketOrderPaymentQuantityPlus,
      TextView ticketOrderPaymentQuantityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderPaymentQuantityCount = ticketOrderPaymentQuantityCount;
    this.ticketOrderPaymentQuantityMinus = ticketOrderPaymentQuantityMinus;
    this.ticketOrderPaymentQuantityPlus = ticketOrderPaymentQuantityPlus;
    this.ticketOrderPaymentQuantityTitle = ticketOrderPaymentQuantityTitle;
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
  public static TicketOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, so both overloads inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated views.
    return ViewDataBinding.<TicketOrderPaymentQuantityBinding>inflateInternal(inflater, R.layout.ticket_order_payment_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<TicketOrderPaymentQuantityBinding>inflateInternal(inflater, R.layout.ticket_order_payment_quantity, null, false, component);
  }

  public static TicketOrderPaymentQuantityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderPaymentQuantityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already stored on this view if there is one, or builds one for this
    // layout id, and casts it to this type.
    return (TicketOrderPaymentQuantityBinding)bind(component, view, R.layout.ticket_order_payment_quantity);
  }
}
