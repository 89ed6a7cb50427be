/*
 * Declares the binding type for the ticket_registration_tickets_cell layout. It holds the layout's
 * FrameLayout and a bindable Colors value, and a concrete subclass provides the setter for that
 * value. Every static inflate or bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id. The overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class DrareLioTicketsCellBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout drareLioTicketsCellContainer;

  /**
   * Backing field returned by getColors; it is protected so the subclass's setColors can write it.
   */
  @Bindable
  protected Colors mColors;

  protected DrareLioTicketsCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout drareLioTicketsCellContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drareLioTicketsCellContainer = drareLioTicketsCellContainer;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static DrareLioTicketsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrareLioTicketsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrareLioTicketsCellBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_cell, root, attachToRoot, component);
  }

  @NonNull
  public static DrareLioTicketsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrareLioTicketsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller receives a detached root view and must add
    // it to a container itself.
    return ViewDataBinding.<DrareLioTicketsCellBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_cell, null, false, component);
  }

  public static DrareLioTicketsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrareLioTicketsCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from ticket_registration_tickets_cell, the id passed
    // here.
    return (DrareLioTicketsCellBinding)bind(component, view, R.layout.ticket_registration_tickets_cell);
  }
}
