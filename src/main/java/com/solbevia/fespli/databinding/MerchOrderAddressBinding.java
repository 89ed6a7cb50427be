/*
 * Declares the binding for a merch order address layout. It exposes a description, a detail, a
 * title and a value text view, and holds bindable Colors and LocalizableStrings values whose
 * setters a subclass must provide. Every static factory ends in inflateInternal or the
 * ViewDataBinding bind with the merch_order_address layout and casts the result to this type.
 * Overloads that take no component use DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MerchOrderAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView merchOrderAddressDescription;

  /**
   * Unlike the other three text views, the detail view is typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView merchOrderAddressDetail;

  @NonNull
  public final TextView merchOrderAddressTitle;

  @NonNull
  public final TextView merchOrderAddressValue;

  /**
   * mColors and mStrings are marked Bindable, and the abstract setColors and setStrings below are
   * declared to set them.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * A subclass passes its local field count and the four views it located; each view field is
   * final and set only here.
   */
  protected MerchOrderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView merchOrderAddressDescription, AppCompatTextView merchOrderAddressDetail,
      TextView merchOrderAddressTitle, TextView merchOrderAddressValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchOrderAddressDescription = merchOrderAddressDescription;
    this.merchOrderAddressDetail = merchOrderAddressDetail;
    this.merchOrderAddressTitle = merchOrderAddressTitle;
    this.merchOrderAddressValue = merchOrderAddressValue;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    // Returns the Colors last stored by the subclass, or null before any call.
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    // Returns the strings last stored by the subclass, or null before any call.
    return mStrings;
  }

  @NonNull
  public static MerchOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MerchOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout resource, parent, attach flag and component to inflateInternal and returns
    // its result as this type.
    return ViewDataBinding.<MerchOrderAddressBinding>inflateInternal(inflater, R.layout.merch_order_address, root, attachToRoot, component);
  }

  @NonNull
  public static MerchOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root view is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MerchOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, matching the overload that takes only the inflater.
    return ViewDataBinding.<MerchOrderAddressBinding>inflateInternal(inflater, R.layout.merch_order_address, null, false, component);
  }

  @NonNull
  public static MerchOrderAddressBinding bind(@NonNull View view) {
    // The view must be the root of an inflated merch_order_address layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MerchOrderAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding this layout returns an instance of this class.
    return (MerchOrderAddressBinding)bind(component, view, R.layout.merch_order_address);
  }
}
