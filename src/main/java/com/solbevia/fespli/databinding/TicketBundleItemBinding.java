/*
 * Declares the binding for a ticket bundle item: a button, an icon and a title, plus a colors
 * variable whose setter a subclass supplies. Every inflate and bind overload ends in
 * ViewDataBinding's helpers with the ticket_bundle_item layout. The overloads without a component
 * pass DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class TicketBundleItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton ticketBundleItemButton;

  @NonNull
  public final ImageView ticketBundleItemIcon;

  @NonNull
  public final TextView ticketBundleItemTitle;

  /**
   * Holds the value last given to setColors. The subclass setter writes it and schedules a rebind;
   * the getter only reads it.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for this binding's
   * variables.
   */
  protected TicketBundleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton ticketBundleItemButton, ImageView ticketBundleItemIcon,
      TextView ticketBundleItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketBundleItemButton = ticketBundleItemButton;
    this.ticketBundleItemIcon = ticketBundleItemIcon;
    this.ticketBundleItemTitle = ticketBundleItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static TicketBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ticket_bundle_item and returns its binding typed as this class.
    return ViewDataBinding.<TicketBundleItemBinding>inflateInternal(inflater, R.layout.ticket_bundle_item, root, attachToRoot, component);
  }

  @NonNull
  public static TicketBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is given, so the view is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<TicketBundleItemBinding>inflateInternal(inflater, R.layout.ticket_bundle_item, null, false, component);
  }

  @NonNull
  public static TicketBundleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketBundleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding for an already inflated view of this layout, and
    // the cast narrows it to this type.
    return (TicketBundleItemBinding)bind(component, view, R.layout.ticket_bundle_item);
  }
}
