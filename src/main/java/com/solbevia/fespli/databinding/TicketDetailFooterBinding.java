/*
 * Gives typed access to the ticket_detail_footer layout: an alert text view and a ticket
 * description text view, with bindable Colors and LocalizableStrings. The static inflate and bind
 * methods all resolve to R.layout.ticket_detail_footer through ViewDataBinding. The four-argument
 * inflate and the two-argument bind do the work for the shorter forms. The subclass implements
 * both setters.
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

public abstract class TicketDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketDetailFooterAlert;

  @NonNull
  public final TextView ticketDetailFooterTicketDescription;

  /**
   * Holds the last Colors given to setColors; it is null before any call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the last LocalizableStrings given to setStrings; getStrings returns it as is.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected TicketDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ticketDetailFooterAlert, TextView ticketDetailFooterTicketDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailFooterAlert = ticketDetailFooterAlert;
    this.ticketDetailFooterTicketDescription = ticketDetailFooterTicketDescription;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * The subclass stores the value and decides which views refresh from it.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static TicketDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot false, the root view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailFooterBinding>inflateInternal(inflater, R.layout.ticket_detail_footer, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller places the returned root view itself.
    return ViewDataBinding.<TicketDetailFooterBinding>inflateInternal(inflater, R.layout.ticket_detail_footer, null, false, component);
  }

  @NonNull
  public static TicketDetailFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from ticket_detail_footer for the cast to this type to hold.
    return (TicketDetailFooterBinding)bind(component, view, R.layout.ticket_detail_footer);
  }
}
