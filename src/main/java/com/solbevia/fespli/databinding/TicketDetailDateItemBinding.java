/*
 * Gives typed access to the views of the ticket_detail_date_item layout, plus a bindable Colors
 * value for one date row of a ticket detail. Callers get an instance from one of the static
 * inflate or bind methods, which all end in a ViewDataBinding call keyed by
 * R.layout.ticket_detail_date_item. They then pass a Colors object to setColors, and the concrete
 * subclass decides how that value reaches the views. The three public view fields are set once at
 * construction and never reassigned.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class TicketDetailDateItemBinding extends ViewDataBinding {
  @NonNull
  public final View ticketDetailDateItemBackground;

  @NonNull
  public final ImageView ticketDetailDateItemIcon;

  @NonNull
  public final AppCompatTextView ticketDetailDateItemTitle;

  /**
   * The last Colors value given to setColors. getColors returns it as it is, so it stays null
   * until a subclass stores one.
   */
  @Bindable
  protected Colors mColors;

  protected TicketDetailDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ticketDetailDateItemBackground, ImageView ticketDetailDateItemIcon,
      AppCompatTextView ticketDetailDateItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailDateItemBackground = ticketDetailDateItemBackground;
    this.ticketDetailDateItemIcon = ticketDetailDateItemIcon;
    this.ticketDetailDateItemTitle = ticketDetailDateItemTitle;
  }

  /**
   * The subclass implements this: it stores the value in mColors and schedules the views to be
   * refreshed from it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TicketDetailDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shorter forms pass the default binding component. Because attachToRoot is false, root
    // only supplies layout parameters and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailDateItemBinding>inflateInternal(inflater, R.layout.ticket_detail_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<TicketDetailDateItemBinding>inflateInternal(inflater, R.layout.ticket_detail_date_item, null, false, component);
  }

  @NonNull
  public static TicketDetailDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from ticket_detail_date_item, because the
    // base bind looks up the binding for that layout id.
    return (TicketDetailDateItemBinding)bind(component, view, R.layout.ticket_detail_date_item);
  }
}
