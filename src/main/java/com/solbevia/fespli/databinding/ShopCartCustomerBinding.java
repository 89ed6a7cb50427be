/*
 * Declares the typed handle for the shop_cart_customer layout: five non-null view references, plus
 * Colors and LocalizableStrings variables that a concrete subclass applies to those views. Every
 * static inflate and bind method goes through ViewDataBinding for R.layout.shop_cart_customer and
 * casts the result back to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers set colors and strings through the abstract
 * setters, and the getters only return the value last stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ShopCartCustomerBinding extends ViewDataBinding {
  @NonNull
  public final View shopCartCustomerBg;

  @NonNull
  public final AppCompatTextView shopCartCustomerDetail;

  @NonNull
  public final ImageView shopCartCustomerIndicator;

  @NonNull
  public final TextView shopCartCustomerTitle;

  @NonNull
  public final TextView shopCartCustomerValue;

  /**
   * Protected so the subclass setter can store it; getColors reads it back without causing any
   * binding work, and it stays null until a setter runs.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep for listener
   * registration; the subclass passes 2, one per variable, and supplies the views it pulled out of
   * the layout.
   */
  protected ShopCartCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shopCartCustomerBg, AppCompatTextView shopCartCustomerDetail,
      ImageView shopCartCustomerIndicator, TextView shopCartCustomerTitle,
      TextView shopCartCustomerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopCartCustomerBg = shopCartCustomerBg;
    this.shopCartCustomerDetail = shopCartCustomerDetail;
    this.shopCartCustomerIndicator = shopCartCustomerIndicator;
    this.shopCartCustomerTitle = shopCartCustomerTitle;
    this.shopCartCustomerValue = shopCartCustomerValue;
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
  public static ShopCartCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to layout inflation inside ViewDataBinding; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ShopCartCustomerBinding>inflateInternal(inflater, R.layout.shop_cart_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCartCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ShopCartCustomerBinding>inflateInternal(inflater, R.layout.shop_cart_customer, null, false, component);
  }

  public static ShopCartCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCartCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a shop_cart_customer layout, because the library picks the
    // binding for that layout id before the cast.
    return (ShopCartCustomerBinding)bind(component, view, R.layout.shop_cart_customer);
  }
}
