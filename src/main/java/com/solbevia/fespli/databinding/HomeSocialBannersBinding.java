/*
 * Declares the binding API for the social banners layout: one bindable colors model and static
 * factory methods. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the overload that does. That overload hands R.layout.home_social_banners to
 * the base class, and HomeSocialBannersBindingImpl supplies setColors.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class HomeSocialBannersBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected HomeSocialBannersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors Colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static HomeSocialBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSocialBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout by its id and returns the binding for it, cast to this
    // type.
    return ViewDataBinding.<HomeSocialBannersBinding>inflateInternal(inflater, R.layout.home_social_banners, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSocialBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSocialBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSocialBannersBinding>inflateInternal(inflater, R.layout.home_social_banners, null, false, component);
  }

  public static HomeSocialBannersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSocialBannersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the existing view.
    return (HomeSocialBannersBinding)bind(component, view, R.layout.home_social_banners);
  }
}
