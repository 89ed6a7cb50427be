/*
 * Declares the typed handle for the shop_cart_item layout: nine view references for the item image
 * and its container, the title and subtitle, a count with minus and plus controls, the price and a
 * remove button. It also holds Colors and LocalizableStrings variables whose setters a concrete
 * subclass implements. Every static factory routes through ViewDataBinding with
 * R.layout.shop_cart_item, uses DataBindingUtil.getDefaultComponent() when no component is given,
 * and casts the result to this type.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ShopCartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView shopCartItemCount;

  @NonNull
  public final ImageView shopCartItemImage;

  @NonNull
  public final FrameLayout shopCartItemImageContainer;

  @NonNull
  public final ImageView shopCartItemMinus;

  @NonNull
  public final ImageView shopCartItemPlus;

  @NonNull
  public final TextView shopCartItemPrice;

  @NonNull
  public final MaterialButton shopCartItemRemoveButton;

  @NonNull
  public final TextView shopCartItemSubtitle;

  @NonNull
  public final TextView shopCartItemTitle;

  /**
   * Stored by the subclass setter; getColors returns it as is, including null before any setter
   * call.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The subclass takes the views out of the array built by mapBindings and passes them
   * positionally, so the order here must match the order of its casts.
   */
  protected ShopCartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopCartItemCount, ImageView shopCartItemImage,
      FrameLayout shopCartItemImageContainer, ImageView shopCartItemMinus,
      ImageView shopCartItemPlus, TextView shopCartItemPrice,
      MaterialButton shopCartItemRemoveButton, TextView shopCartItemSubtitle,
      TextView shopCartItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopCartItemCount = shopCartItemCount;
    this.shopCartItemImage = shopCartItemImage;
    this.shopCartItemImageContainer = shopCartItemImageContainer;
    this.shopCartItemMinus = shopCartItemMinus;
    this.shopCartItemPlus = shopCartItemPlus;
    this.shopCartItemPrice = shopCartItemPrice;
    this.shopCartItemRemoveButton = shopCartItemRemoveButton;
    this.shopCartItemSubtitle = shopCartItemSubtitle;
    this.shopCartItemTitle = shopCartItemTitle;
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
  public static ShopCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to layout inflation inside ViewDataBinding; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ShopCartItemBinding>inflateInternal(inflater, R.layout.shop_cart_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the inflated view gets no layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<ShopCartItemBinding>inflateInternal(inflater, R.layout.shop_cart_item, null, false, component);
  }

  public static ShopCartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCartItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding registered for R.layout.shop_cart_item, so view should be the
    // root of that layout.
    return (ShopCartItemBinding)bind(component, view, R.layout.shop_cart_item);
  }
}
