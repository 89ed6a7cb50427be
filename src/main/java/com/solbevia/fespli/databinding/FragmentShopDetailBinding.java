/*
 * Declares the typed view holder for the shop detail layout: a recycler list inside a
 * swipe-to-refresh wrapper, plus one bindable Colors variable. The inflate and bind factories
 * delegate to ViewDataBinding with R.layout.fragment_shop_detail and cast the result to this type.
 * Colors are supplied through the abstract setColors, which the concrete subclass implements.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentShopDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shopDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout shopDetailSwipeRefreshLayout;

  /**
   * Assigned by the subclass's setColors; getColors returns it unchanged, and it is null before
   * any call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The views must be passed in the declared order: recycler first, then swipe layout.
   */
  protected FragmentShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shopDetailRecyclerView, SwipeRefreshLayout shopDetailSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopDetailRecyclerView = shopDetailRecyclerView;
    this.shopDetailSwipeRefreshLayout = shopDetailSwipeRefreshLayout;
  }

  /**
   * Implemented by the concrete binding; null is accepted.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit-component overload is deprecated; the three-argument form passes the default
    // component here.
    return (FragmentShopDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentShopDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_detail, null, false, component);
  }

  public static FragmentShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_shop_detail layout, or the cast fails.
    return (FragmentShopDetailBinding)bind(component, view, R.layout.fragment_shop_detail);
  }
}
