/*
 * Declares the binding type for the ticket_orderables_section_header layout. It exposes the
 * subtitle and title TextViews and holds one bindable Colors value whose setter a concrete
 * subclass supplies. The static inflate and bind overloads route through ViewDataBinding with the
 * ticket_orderables_section_header id, substituting DataBindingUtil.getDefaultComponent() when no
 * component is given.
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

public abstract class TicketOrderablesSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketOrderablesSectionHeaderSubtitle;

  @NonNull
  public final TextView ticketOrderablesSectionHeaderTitle;

  /**
   * Only Colors is bindable here; getColors returns whatever the subclass's setColors last stored,
   * or null.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subtitle parameter comes before the title, and a subclass must pass its views in this
   * order or the two references are swapped.
   */
  protected TicketOrderablesSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ticketOrderablesSectionHeaderSubtitle,
      TextView ticketOrderablesSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderablesSectionHeaderSubtitle = ticketOrderablesSectionHeaderSubtitle;
    this.ticketOrderablesSectionHeaderTitle = ticketOrderablesSectionHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TicketOrderablesSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketOrderablesSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_orderables_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderablesSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a container.
    return ViewDataBinding.<TicketOrderablesSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_orderables_section_header, null, false, component);
  }

  public static TicketOrderablesSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderablesSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for the ticket_orderables_section_header id.
    return (TicketOrderablesSectionHeaderBinding)bind(component, view, R.layout.ticket_orderables_section_header);
  }
}
