/*
 * Exposes the eighteen views of the shop_order_header layout as final fields, together with a
 * nullable Colors variable. The views include action and spot buttons with their containers, a QR
 * image in a frame, duration and reference key/value texts, shop and status texts, a dotted line
 * and a TimeView. inflate builds the tree from that layout and bind wraps one that already exists.
 * In both cases the data binding library creates a concrete subclass, which passes the located
 * views to the protected constructor and supplies setColors. getColors reads the mColors field
 * that setColors writes.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.TimeView;

public abstract class ShopOrderHeaderBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;


  /**
   * The eighteen views arrive in parameter order and each is assigned once, so the fields below
   * can be final. _localFieldCount sets how many observed objects the base class can track.
   */
  protected ShopOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton shopOrderHeaderActionButton, LinearLayout shopOrderHeaderActionButtonContainer,
      View shopOrderHeaderDottedLine, LinearLayout shopOrderHeaderDurationContainer,
      TextView shopOrderHeaderDurationKey, TextView shopOrderHeaderDurationValue,
      TextView shopOrderHeaderMessage, FrameLayout shopOrderHeaderQrContainer,
      ImageView shopOrderHeaderQrImage, TextView shopOrderHeaderRefNumber,
      TextView shopOrderHeaderRefNumberValue, TextView shopOrderHeaderShop,
      MaterialButton shopOrderHeaderSpotButton, LinearLayout shopOrderHeaderSpotButtonContainer,
      TextView shopOrderHeaderStatus, LinearLayout shopOrderHeaderStatusContainer,
      TextView shopOrderHeaderStatusMessage, TimeView shopOrderHeaderTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopOrderHeaderActionButton = shopOrderHeaderActionButton;
    this.shopOrderHeaderActionButtonContainer = shopOrderHeaderActionButtonContainer;
    this.shopOrderHeaderDottedLine = shopOrderHeaderDottedLine;
    this.shopOrderHeaderDurationContainer = shopOrderHeaderDurationContainer;
    this.shopOrderHeaderDurationKey = shopOrderHeaderDurationKey;
    this.shopOrderHeaderDurationValue = shopOrderHeaderDurationValue;
    this.shopOrderHeaderMessage = shopOrderHeaderMessage;
    this.shopOrderHeaderQrContainer = shopOrderHeaderQrContainer;
    this.shopOrderHeaderQrImage = shopOrderHeaderQrImage;
    this.shopOrderHeaderRefNumber = shopOrderHeaderRefNumber;
    this.shopOrderHeaderRefNumberValue = shopOrderHeaderRefNumberValue;
    this.shopOrderHeaderShop = shopOrderHeaderShop;
    this.shopOrderHeaderSpotButton = shopOrderHeaderSpotButton;
    this.shopOrderHeaderSpotButtonContainer = shopOrderHeaderSpotButtonContainer;
    this.shopOrderHeaderStatus = shopOrderHeaderStatus;
    this.shopOrderHeaderStatusContainer = shopOrderHeaderStatusContainer;
    this.shopOrderHeaderStatusMessage = shopOrderHeaderStatusMessage;
    this.shopOrderHeaderTimeView = shopOrderHeaderTimeView;
  }

  /**
   * Abstract, so the concrete subclass decides whether a new Colors value marks views dirty and
   * schedules a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Each view field below is non-null by contract, written only by the constructor, and part of
   * the tree returned by getRoot.
   */
  @NonNull
  public final MaterialButton shopOrderHeaderActionButton;

  @NonNull
  public final LinearLayout shopOrderHeaderActionButtonContainer;

  @NonNull
  public final View shopOrderHeaderDottedLine;

  @NonNull
  public final LinearLayout shopOrderHeaderDurationContainer;

  @NonNull
  public final TextView shopOrderHeaderDurationKey;

  @NonNull
  public final TextView shopOrderHeaderDurationValue;

  @NonNull
  public final TextView shopOrderHeaderMessage;

  @NonNull
  public final FrameLayout shopOrderHeaderQrContainer;

  @NonNull
  public final ImageView shopOrderHeaderQrImage;

  @NonNull
  public final TextView shopOrderHeaderRefNumber;

  @NonNull
  public final TextView shopOrderHeaderRefNumberValue;

  @NonNull
  public final TextView shopOrderHeaderShop;

  @NonNull
  public final MaterialButton shopOrderHeaderSpotButton;

  @NonNull
  public final LinearLayout shopOrderHeaderSpotButtonContainer;

  @NonNull
  public final TextView shopOrderHeaderStatus;

  @NonNull
  public final LinearLayout shopOrderHeaderStatusContainer;

  @NonNull
  public final TextView shopOrderHeaderStatusMessage;

  @NonNull
  public final TimeView shopOrderHeaderTimeView;

  /**
   * Uses the default component, so registered binding adapters apply. With attachToRoot false,
   * root only provides the layout params for the header's root view.
   */
  @NonNull
  public static ShopOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, which inflateInternal receives together with the
   * shop_order_header layout id.
   */
  @NonNull
  @Deprecated
  public static ShopOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderHeaderBinding>inflateInternal(inflater, R.layout.shop_order_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the header's root has no LayoutParams until
   * it is added to a parent.
   */
  @NonNull
  public static ShopOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopOrderHeaderBinding>inflateInternal(inflater, R.layout.shop_order_header, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from shop_order_header instead of inflating a new one,
   * using the default component.
   */
  public static ShopOrderHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopOrderHeaderBinding)bind(component, view, R.layout.shop_order_header);
  }
}
