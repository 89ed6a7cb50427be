/*
 * Abstract binding for the ticket_orderables_item layout. It exposes seven of the layout's views
 * (a category label, an icon, a title, a subtitle, two LinearLayouts and an accessory image) and
 * holds bindable Colors and LocalizableStrings variables. TicketOrderablesItemBindingImpl looks
 * the views up, passes them to the constructor and implements both setters. The static inflate and
 * bind overloads delegate to ViewDataBinding with the layout id, and the shorter ones fill in
 * DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketOrderablesItemBinding extends ViewDataBinding {
  /**
   * Its text color and background are set from Colors on each rebind.
   */
  @NonNull
  public final TextView idTicketCategory;

  /**
   * Found by id only, and no binding expression sets anything on it.
   */
  @NonNull
  public final ImageView ticketOrderablesItemAccessory;

  /**
   * Like the accessory and the container, it is found by id only, and the bindings set nothing on
   * it.
   */
  @NonNull
  public final LinearLayout ticketOrderablesItemBadges;

  @NonNull
  public final LinearLayout ticketOrderablesItemContainer;

  /**
   * Tinted with textColorSecondary on each rebind.
   */
  @NonNull
  public final ImageView ticketOrderablesItemIcon;

  /**
   * Its text color is textColorTertiary, while the title uses textColorSecondary.
   */
  @NonNull
  public final TextView ticketOrderablesItemSubtitle;

  @NonNull
  public final TextView ticketOrderablesItemTitle;

  @Bindable
  protected Colors mColors;

  /**
   * Stored by setStrings but not read by the subclass's bindings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The subclass passes 2 as _localFieldCount, one slot each for colors and strings.
   */
  protected TicketOrderablesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idTicketCategory, ImageView ticketOrderablesItemAccessory,
      LinearLayout ticketOrderablesItemBadges, LinearLayout ticketOrderablesItemContainer,
      ImageView ticketOrderablesItemIcon, TextView ticketOrderablesItemSubtitle,
      TextView ticketOrderablesItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTicketCategory = idTicketCategory;
    this.ticketOrderablesItemAccessory = ticketOrderablesItemAccessory;
    this.ticketOrderablesItemBadges = ticketOrderablesItemBadges;
    this.ticketOrderablesItemContainer = ticketOrderablesItemContainer;
    this.ticketOrderablesItemIcon = ticketOrderablesItemIcon;
    this.ticketOrderablesItemSubtitle = ticketOrderablesItemSubtitle;
    this.ticketOrderablesItemTitle = ticketOrderablesItemTitle;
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
  public static TicketOrderablesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<TicketOrderablesItemBinding>inflateInternal(inflater, R.layout.ticket_orderables_item, root, attachToRoot, component);
  }

  @NonNull
  public static TicketOrderablesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketOrderablesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketOrderablesItemBinding>inflateInternal(inflater, R.layout.ticket_orderables_item, null, false, component);
  }

  public static TicketOrderablesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketOrderablesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a ticket_orderables_item layout.
    return (TicketOrderablesItemBinding)bind(component, view, R.layout.ticket_orderables_item);
  }
}
