/*
 * Holds the four views of the id_ticket_header layout and its single Colors variable, plus inflate
 * and bind factories. Each inflate overload ends in inflateInternal with
 * R.layout.id_ticket_header, given either the caller's parent and attach flag or none. bind wraps
 * a view inflated earlier. The subclass supplies setColors, and getColors returns what it stored.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Callers work through this abstract type; setColors is left to the subclass.
 */
public abstract class IdTicketHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTicketHeaderCategory;

  @NonNull
  public final ImageView idTicketHeaderIcon;

  @NonNull
  public final TextView idTicketHeaderIdLabel;

  @NonNull
  public final TextView idTicketHeaderTitle;

  /**
   * Written by the subclass's setColors; null until then.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Views arrive already located in the inflated tree; _localFieldCount sizes the base class's
   * table of observed objects.
   */
  protected IdTicketHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTicketHeaderCategory, ImageView idTicketHeaderIcon,
      TextView idTicketHeaderIdLabel, TextView idTicketHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTicketHeaderCategory = idTicketHeaderCategory;
    this.idTicketHeaderIcon = idTicketHeaderIcon;
    this.idTicketHeaderIdLabel = idTicketHeaderIdLabel;
    this.idTicketHeaderTitle = idTicketHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Default binding component; with attachToRoot false, root only lends layout parameters to the
   * new view.
   */
  @NonNull
  public static IdTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdTicketHeaderBinding>inflateInternal(inflater, R.layout.id_ticket_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static IdTicketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdTicketHeaderBinding>inflateInternal(inflater, R.layout.id_ticket_header, null, false, component);
  }

  /**
   * Binds to an existing id_ticket_header view rather than inflating one.
   */
  public static IdTicketHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdTicketHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdTicketHeaderBinding)bind(component, view, R.layout.id_ticket_header);
  }
}
