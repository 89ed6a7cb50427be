/*
 * Declares the binding API for the sponsor banners layout. It exposes the banner container and the
 * title text, holds bindable colors and strings models, and offers static factory methods. The
 * overloads that take no component pass DataBindingUtil's default component to the overload that
 * does. That overload hands R.layout.home_sponsor_banners to the base class, and
 * HomeSponsorBannersBindingImpl supplies both setters.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class HomeSponsorBannersBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that the subclass maps by id.
   */
  @NonNull
  public final LinearLayout homeSponsorBannersContainer;

  /**
   * Set once in the constructor; its text color follows the colors model.
   */
  @NonNull
  public final TextView homeSponsorTitleText;

  // variables
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The views arrive in the order container, then title, and the subclass must pass them in that
   * order.
   */
  protected HomeSponsorBannersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeSponsorBannersContainer, TextView homeSponsorTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeSponsorBannersContainer = homeSponsorBannersContainer;
    this.homeSponsorTitleText = homeSponsorTitleText;
  }

  public abstract void setColors(@Nullable Colors Colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings Strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static HomeSponsorBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSponsorBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout by its id and returns the binding for it, cast to this
    // type.
    return ViewDataBinding.<HomeSponsorBannersBinding>inflateInternal(inflater, R.layout.home_sponsor_banners, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSponsorBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSponsorBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSponsorBannersBinding>inflateInternal(inflater, R.layout.home_sponsor_banners, null, false, component);
  }

  public static HomeSponsorBannersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSponsorBannersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the existing view.
    return (HomeSponsorBannersBinding)bind(component, view, R.layout.home_sponsor_banners);
  }
}
