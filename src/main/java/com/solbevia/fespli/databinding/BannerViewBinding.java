/*
 * Gives typed access to the eight views of the banner_view layout (a card, a frame container, two
 * image views, two text views and two plain View fields), plus a Colors variable. All inflate and
 * bind overloads lead to ViewDataBinding with R.layout.banner_view. The runtime then creates the
 * concrete subclass, which hands the views to the protected constructor in the listed order.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Base binding for the banner_view layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class BannerViewBinding extends ViewDataBinding {
  /**
   * Every view field is final, non-null by annotation and assigned exactly once in the
   * constructor.
   */
  @NonNull
  public final View bannerViewBackground;

  @NonNull
  public final ImageView bannerViewBackgroundImage;

  @NonNull
  public final CardView bannerViewCard;

  @NonNull
  public final FrameLayout bannerViewContainer;

  @NonNull
  public final ImageView bannerViewImage;

  @NonNull
  public final View bannerViewSelectable;

  @NonNull
  public final AppCompatTextView bannerViewSubtitle;

  @NonNull
  public final AppCompatTextView bannerViewTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The eight view parameters arrive in a fixed order that must match the fields they fill;
   * _localFieldCount passes through unchanged.
   */
  protected BannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bannerViewBackground,
      ImageView bannerViewBackgroundImage,
      CardView bannerViewCard,
      FrameLayout bannerViewContainer,
      ImageView bannerViewImage,
      View bannerViewSelectable,
      AppCompatTextView bannerViewSubtitle,
      AppCompatTextView bannerViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewBackground = bannerViewBackground;
    this.bannerViewBackgroundImage = bannerViewBackgroundImage;
    this.bannerViewCard = bannerViewCard;
    this.bannerViewContainer = bannerViewContainer;
    this.bannerViewImage = bannerViewImage;
    this.bannerViewSelectable = bannerViewSelectable;
    this.bannerViewSubtitle = bannerViewSubtitle;
    this.bannerViewTitle = bannerViewTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * A non-null root provides layout params, and the view joins root only when attachToRoot is
   * true.
   */
  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Forwards an explicit component into the binding; the public overloads use the default
    // component instead.
    return ViewDataBinding.<BannerViewBinding>inflateInternal(inflater, R.layout.banner_view, root, attachToRoot, component);
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the banner is inflated detached and without parent layout
   * params.
   */
  @NonNull
  @Deprecated
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerViewBinding>inflateInternal(inflater, R.layout.banner_view, null, false, component);
  }

  public static BannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a banner_view layout, resolved by
    // ViewDataBinding.bind with that layout id.
    return (BannerViewBinding)bind(component, view, R.layout.banner_view);
  }
}
