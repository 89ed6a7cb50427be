/*
 * Declares the typed view handle for the ticket_order_payment_orderable layout. It holds seven
 * view references that the constructor fills once, two bindable model fields (drawables and
 * colors) with getters, and static inflate and bind factories. The setters are abstract, so a
 * concrete subclass decides how a new Drawables or Colors value is tracked and pushed into the
 * views. Callers get an instance only through the factories, which inflate or wrap the layout and
 * let the data-binding runtime build the concrete subclass for that layout id.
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
import com.solbevia.fespli.model.Drawables;

public abstract class TicketOrderPaymentOrderableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ticketOrderPaymentOrderableIcon;

  @NonNull
  public final TextView ticketOrderPaymentOrderableSecondaryLabel;

  @NonNull
  public final TextView ticketOrderPaymentOrderableSecondaryValue;

  @NonNull
  public final AppCompatTextView ticketOrderPaymentOrderableSubtitle;

  @NonNull
  public final TextView ticketOrderPaymentOrderableTertiaryLabel;

  @NonNull
  public final TextView ticketOrderPaymentOrderableTertiaryValue;

  @NonNull
  public final AppCompatTextView ticketOrderPaymentOrderableTitle;

  /**
   * Written by the subclass setter and returned as is by getDrawables.
   */
  @Bindable
  protected Drawables mDrawables;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is how many observable slots the runtime keeps for this binding. The view
   * arguments arrive already cast from the subclass's mapped view array, and each is kept in its
   * matching final field for the binding's lifetime.
   */
  protected TicketOrderPaymentOrderableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ticketOrderPaymentOrderableIcon,
      TextView ticketOrderPaymentOrderableSecondaryLabel,
      TextView ticketOrderPaymentOrderableSecondaryValue,
      AppCompatTextView ticketOrderPaymentOrderableSubtitle,
      TextView ticketOrderPaymentOrderableTertiaryLabel,
      TextView ticketOrderPaymentOrderableTertiaryValue,
      AppCompatTextView ticketOrderPaymentOrderableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderPaymentOrderableIcon = ticketOrderPaymentOrderableIcon;
    this.ticketOrderPaymentOrderableSecondaryLabel = ticketOrderPaymentOrderableSecondaryLabel;
    this.ticketOrderPaymentOrderableSecondaryValue = ticketOrderPaymentOrderableSecondaryValue;
    this.ticketOrderPaymentOrderableSubtitle = ticketOrderPaymentOrderableSubtitle;
    this.ticketOrderPaymentOrderableTertiaryLabel = ticketOrderPaymentOrderableTertiaryLabel;
    this.ticketOrderPaymentOrderableTertiaryValue = ticketOrderPaymentOrderableTertiaryValue;
    this.ticketOrderPaymentOrderableTitle = ticketOrderPaymentOrderableTitle;
  }

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TicketOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component to the four-argument form, so both overloads inflate
    // the same layout resource the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated views and, when attachToRoot is true, also
    // becomes their parent.
    return ViewDataBinding.<TicketOrderPaymentOrderableBinding>inflateInternal(inflater, R.layout.ticket_order_payment_orderable, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderPaymentOrderableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<TicketOrderPaymentOrderableBinding>inflateInternal(inflater, R.layout.ticket_order_payment_orderable, null, false, component);
  }

  public static TicketOrderPaymentOrderableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderPaymentOrderableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime returns the binding already stored on this view if one exists, otherwise it
    // builds one for this layout id; the result is cast to this type.
    return (TicketOrderPaymentOrderableBinding)bind(component, view, R.layout.ticket_order_payment_orderable);
  }
}
