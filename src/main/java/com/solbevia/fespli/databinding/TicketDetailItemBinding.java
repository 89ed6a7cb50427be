/*
 * Exposes the four views of the ticket_detail_item layout and the Colors variable bound to it, and
 * offers static inflate and bind entry points. The inflate methods load
 * R.layout.ticket_detail_item through ViewDataBinding.inflateInternal. The bind methods wrap a
 * view that is already inflated. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to the forms that take one. Subclasses must implement
 * setColors, which stores the value in mColors and updates the views.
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

public abstract class TicketDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final View ticketDetailItemBackground;

  @NonNull
  public final AppCompatTextView ticketDetailItemDetail;

  @NonNull
  public final ImageView ticketDetailItemIcon;

  @NonNull
  public final AppCompatTextView ticketDetailItemTitle;

  /**
   * Holds the value set through setColors, which getColors returns; it is null until a Colors
   * object is set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The local field count is the number of observable slots the subclass watches for changes.
   */
  protected TicketDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ticketDetailItemBackground, AppCompatTextView ticketDetailItemDetail,
      ImageView ticketDetailItemIcon, AppCompatTextView ticketDetailItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailItemBackground = ticketDetailItemBackground;
    this.ticketDetailItemDetail = ticketDetailItemDetail;
    this.ticketDetailItemIcon = ticketDetailItemIcon;
    this.ticketDetailItemTitle = ticketDetailItemTitle;
  }

  public Colors getColors() {
    return mColors;
  }

  /**
   * The subclass must store the value, watch it for changes and schedule a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @NonNull
  public static TicketDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a call with only a parent and attach flag behaves
    // like the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailItemBinding>inflateInternal(inflater, R.layout.ticket_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // hierarchy itself.
    return ViewDataBinding.<TicketDetailItemBinding>inflateInternal(inflater, R.layout.ticket_detail_item, null, false, component);
  }

  public static TicketDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a ClassCastException if the view was inflated from a layout whose binding class is
    // not this one.
    return (TicketDetailItemBinding)bind(component, view, R.layout.ticket_detail_item);
  }
}
