/*
 * Declares the typed handle for the simple ticket layout: eight views (four text labels, three
 * images and the container) plus bindable Colors and LocalizableStrings variables. A concrete
 * subclass implements the setters and applies the values to the views. Static inflate and bind
 * methods build an instance from the simple_ticket layout or wrap an already inflated view, always
 * going through ViewDataBinding so the concrete subclass is produced.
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

public abstract class SimpleTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView simpleTicketAgency;

  @NonNull
  public final TextView simpleTicketCategory;

  /**
   * Exposed for callers, though the colors pass never writes to it.
   */
  @NonNull
  public final ImageView simpleTicketCheck;

  @NonNull
  public final LinearLayout simpleTicketContainer;

  /**
   * Exposed for callers, though the colors pass never writes to it.
   */
  @NonNull
  public final ImageView simpleTicketDisclosure;

  @NonNull
  public final ImageView simpleTicketIcon;

  @NonNull
  public final TextView simpleTicketName;

  @NonNull
  public final TextView simpleTicketType;

  /**
   * Holds the last value given to setColors; getColors returns it unchanged and it may be null.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the last value given to setStrings; may be null.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The subclass supplies each view already located, so every field is fixed for the life of the
   * binding.
   */
  protected SimpleTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView simpleTicketAgency, TextView simpleTicketCategory, ImageView simpleTicketCheck,
      LinearLayout simpleTicketContainer, ImageView simpleTicketDisclosure,
      ImageView simpleTicketIcon, TextView simpleTicketName, TextView simpleTicketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleTicketAgency = simpleTicketAgency;
    this.simpleTicketCategory = simpleTicketCategory;
    this.simpleTicketCheck = simpleTicketCheck;
    this.simpleTicketContainer = simpleTicketContainer;
    this.simpleTicketDisclosure = simpleTicketDisclosure;
    this.simpleTicketIcon = simpleTicketIcon;
    this.simpleTicketName = simpleTicketName;
    this.simpleTicketType = simpleTicketType;
  }

  /**
   * The subclass must both store the value and schedule a rebind for the views to change.
   */
  public abstract void setColors(@Nullable Colors colors);

  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static SimpleTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, if any, so custom binding adapters installed through
    // DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root right away.
    return ViewDataBinding.<SimpleTicketBinding>inflateInternal(inflater, R.layout.simple_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root must be added to a hierarchy by the caller.
    return ViewDataBinding.<SimpleTicketBinding>inflateInternal(inflater, R.layout.simple_ticket, null, false, component);
  }

  public static SimpleTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is simple_ticket; any other layout gives no instance of
    // this type.
    return (SimpleTicketBinding)bind(component, view, R.layout.simple_ticket);
  }
}
