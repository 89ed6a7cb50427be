/*
 * Declares the typed handle for the ticket header layout: agency, category and type labels and a
 * floating action button icon, with one bindable Colors variable and no strings variable. A
 * concrete subclass implements setColors and applies the colors. Static inflate and bind methods
 * build an instance from simple_ticket_header through ViewDataBinding, using the default binding
 * component unless one is passed in.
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

public abstract class SimpleTicketHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView simpleTicketHeaderAgency;

  @NonNull
  public final TextView simpleTicketHeaderCategory;

  /**
   * A material floating action button, so it takes both a foreground tint and a background tint.
   */
  @NonNull
  public final FloatingActionButton simpleTicketHeaderIcon;

  @NonNull
  public final TextView simpleTicketHeaderType;

  /**
   * The only bindable variable in this layout; read by getColors, may be null.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The root container is not among these views, so a subclass that styles it must keep its own
   * reference.
   */
  protected SimpleTicketHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView simpleTicketHeaderAgency, TextView simpleTicketHeaderCategory,
      FloatingActionButton simpleTicketHeaderIcon, TextView simpleTicketHeaderType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleTicketHeaderAgency = simpleTicketHeaderAgency;
    this.simpleTicketHeaderCategory = simpleTicketHeaderCategory;
    this.simpleTicketHeaderIcon = simpleTicketHeaderIcon;
    this.simpleTicketHeaderType = simpleTicketHeaderType;
  }

  /**
   * Implementations are expected to store the value and request a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static SimpleTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Picks up any binding component installed globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller pass a specific binding component instead of the global
    // default.
    return ViewDataBinding.<SimpleTicketHeaderBinding>inflateInternal(inflater, R.layout.simple_ticket_header, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not resolved against a container.
    return ViewDataBinding.<SimpleTicketHeaderBinding>inflateInternal(inflater, R.layout.simple_ticket_header, null, false, component);
  }

  public static SimpleTicketHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTicketHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives an instance only when the view was inflated from simple_ticket_header.
    return (SimpleTicketHeaderBinding)bind(component, view, R.layout.simple_ticket_header);
  }
}
