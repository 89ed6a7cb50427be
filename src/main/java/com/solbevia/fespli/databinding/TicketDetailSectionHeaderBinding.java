/*
 * Exposes the single title view of the ticket_detail_section_header layout and the Colors variable
 * bound to it, and provides static inflate and bind entry points. The inflate methods load
 * R.layout.ticket_detail_section_header through ViewDataBinding.inflateInternal, and the bind
 * methods wrap an existing view. Forms without a component use
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setColors.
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

public abstract class TicketDetailSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketDetailSectionHeaderTitle;

  /**
   * Holds what setColors stored, which getColors returns; it is null until set.
   */
  @Bindable
  protected Colors mColors;

  protected TicketDetailSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ticketDetailSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailSectionHeaderTitle = ticketDetailSectionHeaderTitle;
  }

  public Colors getColors() {
    return mColors;
  }

  /**
   * The implementation must store the value, watch it and request a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @NonNull
  public static TicketDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_detail_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<TicketDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.ticket_detail_section_header, null, false, component);
  }

  public static TicketDetailSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketDetailSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view's layout belongs to a different binding class.
    return (TicketDetailSectionHeaderBinding)bind(component, view, R.layout.ticket_detail_section_header);
  }
}
