/*
 * Abstract binding for the ticket_orderables_action layout that exposes its title, message and
 * action button and holds bindable Colors and LocalizableStrings variables. The constructor
 * receives the three views already looked up by the subclass. The static inflate and bind
 * overloads delegate to ViewDataBinding with the layout id, and the shorter forms fill in
 * DataBindingUtil's default component. Both setters are implemented by
 * TicketOrderablesActionBindingImpl.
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

public abstract class TicketOrderablesActionBinding extends ViewDataBinding {
  /**
   * Its text color and background tint are set from Colors on each rebind, so colors set on it
   * directly are overwritten.
   */
  @NonNull
  public final MaterialButton ticketOrderablesActionButton;

  /**
   * Its text color comes from textColorSecondary on each rebind, the same as the title.
   */
  @NonNull
  public final TextView ticketOrderablesActionMessage;

  @NonNull
  public final TextView ticketOrderablesActionTitle;

  @Bindable
  protected Colors mColors;

  /**
   * Stored by setStrings. The subclass's bindings read nothing from it.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable variable slots. The subclass passes two, one for
   * colors and one for strings.
   */
  protected TicketOrderablesActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ticketOrderablesActionButton,
      TextView ticketOrderablesActionMessage, TextView ticketOrderablesActionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderablesActionButton = ticketOrderablesActionButton;
    this.ticketOrderablesActionMessage = ticketOrderablesActionMessage;
    this.ticketOrderablesActionTitle = ticketOrderablesActionTitle;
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
  public static TicketOrderablesActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ticket_orderables_action and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<TicketOrderablesActionBinding>inflateInternal(inflater, R.layout.ticket_orderables_action, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderablesActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketOrderablesActionBinding>inflateInternal(inflater, R.layout.ticket_orderables_action, null, false, component);
  }

  public static TicketOrderablesActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderablesActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so the view must come from the
    // ticket_orderables_action layout.
    return (TicketOrderablesActionBinding)bind(component, view, R.layout.ticket_orderables_action);
  }
}
