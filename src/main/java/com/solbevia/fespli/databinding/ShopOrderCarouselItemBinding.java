/*
 * Gives typed access to the ten views of the shop_order_carousel_item layout: the card, background
 * and container, a thumbnail inside its own card, a status row holding a TagView, and title,
 * subtitle and display-pass texts. It also holds a nullable Colors variable. inflate builds a new
 * tree from the layout and bind wraps an existing one. Either way a concrete subclass locates the
 * views and passes them once to the protected constructor. That subclass also implements
 * setColors, while getColors reads the shared mColors field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.TagView;

public abstract class ShopOrderCarouselItemBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;


  /**
   * The views arrive already cast to their types, so the fields below never need a lookup or a
   * cast later. _localFieldCount sets how many observed objects the base class tracks for this
   * binding.
   */
  protected ShopOrderCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shopOrderCarouselItemBackground, CardView shopOrderCarouselItemCard,
      FrameLayout shopOrderCarouselItemContainer, TextView shopOrderCarouselItemDisplayPass,
      LinearLayout shopOrderCarouselItemStatusContainer, TagView shopOrderCarouselItemStatusTag,
      AppCompatTextView shopOrderCarouselItemSubtitle, ImageView shopOrderCarouselItemThumbnail,
      CardView shopOrderCarouselItemThumbnailContainer, AppCompatTextView shopOrderCarouselItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopOrderCarouselItemBackground = shopOrderCarouselItemBackground;
    this.shopOrderCarouselItemCard = shopOrderCarouselItemCard;
    this.shopOrderCarouselItemContainer = shopOrderCarouselItemContainer;
    this.shopOrderCarouselItemDisplayPass = shopOrderCarouselItemDisplayPass;
    this.shopOrderCarouselItemStatusContainer = shopOrderCarouselItemStatusContainer;
    this.shopOrderCarouselItemStatusTag = shopOrderCarouselItemStatusTag;
    this.shopOrderCarouselItemSubtitle = shopOrderCarouselItemSubtitle;
    this.shopOrderCarouselItemThumbnail = shopOrderCarouselItemThumbnail;
    this.shopOrderCarouselItemThumbnailContainer = shopOrderCarouselItemThumbnailContainer;
    this.shopOrderCarouselItemTitle = shopOrderCarouselItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Each field is non-null by contract, written only by the constructor, and points into the tree
   * returned by getRoot.
   */
  @NonNull
  public final View shopOrderCarouselItemBackground;

  @NonNull
  public final CardView shopOrderCarouselItemCard;

  @NonNull
  public final FrameLayout shopOrderCarouselItemContainer;

  @NonNull
  public final TextView shopOrderCarouselItemDisplayPass;

  @NonNull
  public final LinearLayout shopOrderCarouselItemStatusContainer;

  @NonNull
  public final TagView shopOrderCarouselItemStatusTag;

  @NonNull
  public final AppCompatTextView shopOrderCarouselItemSubtitle;

  @NonNull
  public final ImageView shopOrderCarouselItemThumbnail;

  @NonNull
  public final CardView shopOrderCarouselItemThumbnailContainer;

  @NonNull
  public final AppCompatTextView shopOrderCarouselItemTitle;

  /**
   * Uses the default component so registered binding adapters run. If attachToRoot is true, the
   * new tree is added to root as it is inflated.
   */
  @NonNull
  public static ShopOrderCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but takes an explicit component, which is passed straight to
   * inflateInternal together with the item layout id.
   */
  @NonNull
  @Deprecated
  public static ShopOrderCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderCarouselItemBinding>inflateInternal(inflater, R.layout.shop_order_carousel_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the view stays detached and its layout_* attributes get no
   * LayoutParams until it is added to a parent.
   */
  @NonNull
  public static ShopOrderCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShopOrderCarouselItemBinding>inflateInternal(inflater, R.layout.shop_order_carousel_item, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from shop_order_carousel_item instead of inflating
   * a new one.
   */
  public static ShopOrderCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopOrderCarouselItemBinding)bind(component, view, R.layout.shop_order_carousel_item);
  }
}
