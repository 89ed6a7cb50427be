/*
 * Declares the shop section's data-binding base type. It exposes the read-more button and the shop
 * list, holds the colors, strings and drawables models, and leaves their setters to a subclass.
 * All static inflate and bind methods reach ViewDataBinding with the home_shop layout, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class HomeShopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homeShopReadMoreButton;

  @NonNull
  public final RecyclerView homeShopRecyclerView;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount tells the parent how many observable slots the subclass uses for its models.
   */
  protected HomeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homeShopReadMoreButton, RecyclerView homeShopRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeShopReadMoreButton = homeShopReadMoreButton;
    this.homeShopRecyclerView = homeShopRecyclerView;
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

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static HomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_shop and returns its binding typed as HomeShopBinding.
    return ViewDataBinding.<HomeShopBinding>inflateInternal(inflater, R.layout.home_shop, root, attachToRoot, component);
  }

  @NonNull
  public static HomeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the resulting view stays detached.
    return ViewDataBinding.<HomeShopBinding>inflateInternal(inflater, R.layout.home_shop, null, false, component);
  }

  @NonNull
  public static HomeShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_shop layout, since the result is cast to
    // HomeShopBinding.
    return (HomeShopBinding)bind(component, view, R.layout.home_shop);
  }
}
