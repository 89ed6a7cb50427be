/*
 * Gives typed access to the views of the shop_order_carousel_banner layout and holds a nullable
 * Colors variable. Callers get an instance either from inflate, which builds a new view tree from
 * that layout, or from bind, which wraps a tree that already exists. In both cases the data
 * binding library creates a concrete subclass, which finds the views and passes them once to the
 * protected constructor. setColors is abstract, so the subclass decides how a new value is stored
 * and rebound; getColors only reads the shared mColors field.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ShopOrderCarouselBannerBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;


  /**
   * The subclass finds these views before calling here. _localFieldCount sets how many observed
   * objects the base class can track. Each view is assigned exactly once, which is why the fields
   * can be final.
   */
  protected ShopOrderCarouselBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shopOrderCarouselBannerBackground, ImageView shopOrderCarouselBannerBackgroundImage,
      CardView shopOrderCarouselBannerCard, FrameLayout shopOrderCarouselBannerContainer,
      ImageView shopOrderCarouselBannerImage, View shopOrderCarouselBannerSelectable,
      AppCompatTextView shopOrderCarouselBannerSubtitle, AppCompatTextView shopOrderCarouselBannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopOrderCarouselBannerBackground = shopOrderCarouselBannerBackground;
    this.shopOrderCarouselBannerBackgroundImage = shopOrderCarouselBannerBackgroundImage;
    this.shopOrderCarouselBannerCard = shopOrderCarouselBannerCard;
    this.shopOrderCarouselBannerContainer = shopOrderCarouselBannerContainer;
    this.shopOrderCarouselBannerImage = shopOrderCarouselBannerImage;
    this.shopOrderCarouselBannerSelectable = shopOrderCarouselBannerSelectable;
    this.shopOrderCarouselBannerSubtitle = shopOrderCarouselBannerSubtitle;
    this.shopOrderCarouselBannerTitle = shopOrderCarouselBannerTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Each view field below is non-null by contract, and this constructor is the only place that
   * writes it.
   */
  @NonNull
  public final View shopOrderCarouselBannerBackground;

  @NonNull
  public final ImageView shopOrderCarouselBannerBackgroundImage;

  @NonNull
  public final CardView shopOrderCarouselBannerCard;

  @NonNull
  public final FrameLayout shopOrderCarouselBannerContainer;

  @NonNull
  public final ImageView shopOrderCarouselBannerImage;

  @NonNull
  public final View shopOrderCarouselBannerSelectable;

  @NonNull
  public final AppCompatTextView shopOrderCarouselBannerSubtitle;

  @NonNull
  public final AppCompatTextView shopOrderCarouselBannerTitle;

  /**
   * Passes the default component, so binding adapters registered through DataBindingUtil apply.
   * When attachToRoot is false, root is used only to build layout params.
   */
  @NonNull
  public static ShopOrderCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderCarouselBannerBinding>inflateInternal(inflater, R.layout.shop_order_carousel_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * until the view is added to a parent.
   */
  @NonNull
  public static ShopOrderCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopOrderCarouselBannerBinding>inflateInternal(inflater, R.layout.shop_order_carousel_banner, null, false, component);
  }

  /**
   * Wraps a view already inflated from shop_order_carousel_banner instead of inflating a new one.
   */
  public static ShopOrderCarouselBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderCarouselBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopOrderCarouselBannerBinding)bind(component, view, R.layout.shop_order_carousel_banner);
  }
}
