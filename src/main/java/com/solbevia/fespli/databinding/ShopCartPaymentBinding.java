/*
 * Declares the typed handle for the shop_cart_payment layout: a background view, a detail text, an
 * indicator image and a title. It also holds Colors and LocalizableStrings variables whose setters
 * a concrete subclass supplies. Every static inflate and bind overload delegates to
 * ViewDataBinding for R.layout.shop_cart_payment, uses DataBindingUtil.getDefaultComponent() when
 * no component is given, and casts the result to this type. The getters return only what the
 * subclass setters last stored.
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

public abstract class ShopCartPaymentBinding extends ViewDataBinding {
  @NonNull
  public final View shopCartPaymentBg;

  @NonNull
  public final AppCompatTextView shopCartPaymentDetail;

  @NonNull
  public final ImageView shopCartPaymentIndicator;

  @NonNull
  public final TextView shopCartPaymentTitle;

  /**
   * Null until a setter stores a value; getColors exposes it without causing a rebind.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The four views come positionally from the subclass, which picks them out of the inflated
   * layout; _localFieldCount sizes the observable slots that ViewDataBinding keeps.
   */
  protected ShopCartPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shopCartPaymentBg, AppCompatTextView shopCartPaymentDetail,
      ImageView shopCartPaymentIndicator, TextView shopCartPaymentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopCartPaymentBg = shopCartPaymentBg;
    this.shopCartPaymentDetail = shopCartPaymentDetail;
    this.shopCartPaymentIndicator = shopCartPaymentIndicator;
    this.shopCartPaymentTitle = shopCartPaymentTitle;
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
  public static ShopCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to layout inflation inside ViewDataBinding; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ShopCartPaymentBinding>inflateInternal(inflater, R.layout.shop_cart_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ShopCartPaymentBinding>inflateInternal(inflater, R.layout.shop_cart_payment, null, false, component);
  }

  public static ShopCartPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCartPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a shop_cart_payment layout, since the library looks up the
    // binding by that layout id before the cast.
    return (ShopCartPaymentBinding)bind(component, view, R.layout.shop_cart_payment);
  }
}
