/*
 * Declares the typed handle for the notification_list_item layout: body, date and title TextViews,
 * an ImageView, and a bindable Colors field. A subclass supplies setColors and decides how the
 * views react to it. The static inflate and bind overloads all pass
 * R.layout.notification_list_item to ViewDataBinding, and the ones without a component argument
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class NotificationListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationListItemBody;

  @NonNull
  public final TextView notificationListItemDate;

  /**
   * No binding expression uses the image. It is exposed only so callers can set it directly.
   */
  @NonNull
  public final ImageView notificationListItemImage;

  @NonNull
  public final TextView notificationListItemTitle;

  /**
   * Returns null through getColors until a subclass setter stores a value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes the views in this parameter order, taken from its mapped bindings array.
   */
  protected NotificationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationListItemBody, TextView notificationListItemDate,
      ImageView notificationListItemImage, TextView notificationListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationListItemBody = notificationListItemBody;
    this.notificationListItemDate = notificationListItemDate;
    this.notificationListItemImage = notificationListItemImage;
    this.notificationListItemTitle = notificationListItemTitle;
  }

  /**
   * Implementations must register the object for change tracking and request a rebind, or text
   * colours will not follow it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NotificationListItemBinding>inflateInternal(inflater, R.layout.notification_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NotificationListItemBinding>inflateInternal(inflater, R.layout.notification_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from notification_list_item using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NotificationListItemBinding)bind(bindingComponent, view, R.layout.notification_list_item);
  }
}
