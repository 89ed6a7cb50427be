/*
 * Holds the views of the cart_item layout and its colors and strings variables, and offers the
 * ways to create one. The inflate overloads build a new view tree from R.layout.cart_item. The
 * bind overloads wrap a view tree that already exists. Overloads without a component pass
 * DataBindingUtil's default component on to the overload that takes one, so both paths reach the
 * same library call. Setting colors and strings is left to a subclass, which also decides when the
 * views are refreshed; the getters here only return the stored fields.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base binding for the cart_item layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class CartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartItemCount;

  @NonNull
  public final ImageView cartItemImage;

  @NonNull
  public final ImageView cartItemMinus;

  @NonNull
  public final ImageView cartItemPlus;

  @NonNull
  public final TextView cartItemPrice;

  @NonNull
  public final MaterialButton cartItemRemoveButton;

  @NonNull
  public final TextView cartItemSubtitle;

  @NonNull
  public final TextView cartItemTitle;

  /**
   * Bindable, so a change can be announced to listeners under the matching BR id; it stays null
   * until a subclass setter stores a value.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views the subclass has already found and keeps them in final fields; the count passed
   * to the superclass sets how many observable variables the subclass may register.
   */
  protected CartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartItemCount,
      ImageView cartItemImage,
      ImageView cartItemMinus,
      ImageView cartItemPlus,
      TextView cartItemPrice,
      MaterialButton cartItemRemoveButton,
      TextView cartItemSubtitle,
      TextView cartItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemCount = cartItemCount;
    this.cartItemImage = cartItemImage;
    this.cartItemMinus = cartItemMinus;
    this.cartItemPlus = cartItemPlus;
    this.cartItemPrice = cartItemPrice;
    this.cartItemRemoveButton = cartItemRemoveButton;
    this.cartItemSubtitle = cartItemSubtitle;
    this.cartItemTitle = cartItemTitle;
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
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<CartItemBinding>inflateInternal(inflater, R.layout.cart_item, root, attachToRoot, component);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CartItemBinding>inflateInternal(inflater, R.layout.cart_item, null, false, component);
  }

  public static CartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartItemBinding)bind(component, view, R.layout.cart_item);
  }
}
