/*
 * Gives typed access to the ticket_detail_header layout: agency, category and type text views and
 * a floating action button, with one bindable Colors value. The static inflate and bind methods
 * all lead to ViewDataBinding calls for R.layout.ticket_detail_header. The short forms supply the
 * default binding component and, where no parent is given, a null root with no attaching. Storing
 * and applying the colors is left to a subclass through setColors.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class TicketDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketDetailHeaderAgency;

  @NonNull
  public final TextView ticketDetailHeaderCategory;

  @NonNull
  public final FloatingActionButton ticketDetailHeaderIcon;

  @NonNull
  public final TextView ticketDetailHeaderType;

  /**
   * Holds the value given to setColors. getColors hands it back and returns null before any call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The four views arrive already located in the inflated layout. The base class receives the
   * component, the root and the count of observable fields.
   */
  protected TicketDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ticketDetailHeaderAgency, TextView ticketDetailHeaderCategory,
      FloatingActionButton ticketDetailHeaderIcon, TextView ticketDetailHeaderType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailHeaderAgency = ticketDetailHeaderAgency;
    this.ticketDetailHeaderCategory = ticketDetailHeaderCategory;
    this.ticketDetailHeaderIcon = ticketDetailHeaderIcon;
    this.ticketDetailHeaderType = ticketDetailHeaderType;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TicketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailHeaderBinding>inflateInternal(inflater, R.layout.ticket_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root view to a
    // container.
    return ViewDataBinding.<TicketDetailHeaderBinding>inflateInternal(inflater, R.layout.ticket_detail_header, null, false, component);
  }

  @NonNull
  public static TicketDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ticket_detail_header for the cast to hold.
    return (TicketDetailHeaderBinding)bind(component, view, R.layout.ticket_detail_header);
  }
}
