/*
 * Declares the data-binding type for the banner carousel layout: it keeps the carousel
 * RecyclerView and a bindable Colors variable, and leaves setColors to the concrete class. The
 * inflate and bind overloads that take no component pass DataBindingUtil.getDefaultComponent() on.
 * Every path ends in ViewDataBinding, which either inflates R.layout.home_banner_carousel or binds
 * an existing view, and returns the binding for that layout.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class HomeBannerCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeBannerCarouselRecyclerView;

  /**
   * Holds the current palette; getColors reads it, and the concrete setColors writes it and
   * schedules a rebind.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable variables the concrete class tracks; it is
   * forwarded to ViewDataBinding unchanged.
   */
  protected HomeBannerCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeBannerCarouselRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBannerCarouselRecyclerView = homeBannerCarouselRecyclerView;
  }

  /**
   * Abstract so the concrete binding can register the object for change callbacks and mark its
   * views dirty when it is set.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static HomeBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBannerCarouselBinding>inflateInternal(inflater, R.layout.home_banner_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBannerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeBannerCarouselBinding>inflateInternal(inflater, R.layout.home_banner_carousel, null, false, component);
  }

  public static HomeBannerCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBannerCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from home_banner_carousel; the layout id is passed
    // so ViewDataBinding builds the binding for that layout.
    return (HomeBannerCarouselBinding)bind(component, view, R.layout.home_banner_carousel);
  }
}
