/*
 * Defines the typed handle for the photo_banner layout, which holds eight views: a container, a
 * card, background and selectable overlay views, a background image, a foreground image, a title
 * and a subtitle. The only bindable input is a Colors object; its setter is left to subclasses.
 * The static inflate overloads build the tree from R.layout.photo_banner, and the bind overloads
 * wrap an existing view. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the variant that takes one.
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

public abstract class PhotoBannerBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View photoBannerBackground;

  @NonNull
  public final ImageView photoBannerBackgroundImage;

  @NonNull
  public final CardView photoBannerCard;

  @NonNull
  public final FrameLayout photoBannerContainer;

  @NonNull
  public final ImageView photoBannerImage;

  @NonNull
  public final View photoBannerSelectable;

  @NonNull
  public final AppCompatTextView photoBannerSubtitle;

  @NonNull
  public final AppCompatTextView photoBannerTitle;

  /**
   * Holds the colors last passed to setColors; getColors returns this field, which is null until
   * set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The arguments follow field order, not slot order; the subclass maps its bindings array onto
   * this order.
   */
  protected PhotoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View photoBannerBackground, ImageView photoBannerBackgroundImage, CardView photoBannerCard,
      FrameLayout photoBannerContainer, ImageView photoBannerImage, View photoBannerSelectable,
      AppCompatTextView photoBannerSubtitle, AppCompatTextView photoBannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoBannerBackground = photoBannerBackground;
    this.photoBannerBackgroundImage = photoBannerBackgroundImage;
    this.photoBannerCard = photoBannerCard;
    this.photoBannerContainer = photoBannerContainer;
    this.photoBannerImage = photoBannerImage;
    this.photoBannerSelectable = photoBannerSelectable;
    this.photoBannerSubtitle = photoBannerSubtitle;
    this.photoBannerTitle = photoBannerTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static PhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library instantiates the concrete binding registered for R.layout.photo_banner.
    return ViewDataBinding.<PhotoBannerBinding>inflateInternal(inflater, R.layout.photo_banner, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoBannerBinding>inflateInternal(inflater, R.layout.photo_banner, null, false, component);
  }

  /**
   * The view must be the root of a photo_banner layout, or the cast in the overload below fails.
   */
  public static PhotoBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoBannerBinding)bind(component, view, R.layout.photo_banner);
  }
}
