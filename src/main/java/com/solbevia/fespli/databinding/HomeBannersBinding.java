/*
 * Declares the data-binding type for the home banners layout. It exposes the container
 * LinearLayout, the banners RecyclerView and a bindable Colors variable whose setter the concrete
 * class supplies. The overloads without a component pass the default binding component on, and all
 * of them end in ViewDataBinding, which inflates or binds R.layout.home_banners and returns the
 * binding for it.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class HomeBannersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeBannersContainer;

  @NonNull
  public final RecyclerView homeBannersRecyclerView;

  /**
   * Current palette; it is written only through the concrete setColors, which also schedules a
   * rebind.
   */
  @Bindable
  protected Colors mColors;

  protected HomeBannersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeBannersContainer, RecyclerView homeBannersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBannersContainer = homeBannersContainer;
    this.homeBannersRecyclerView = homeBannersRecyclerView;
  }

  /**
   * Abstract so the implementation can observe the object and flag the container for repainting.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBannersBinding>inflateInternal(inflater, R.layout.home_banners, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeBannersBinding>inflateInternal(inflater, R.layout.home_banners, null, false, component);
  }

  public static HomeBannersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBannersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from home_banners; the layout id is passed so ViewDataBinding
    // builds the binding for that layout.
    return (HomeBannersBinding)bind(component, view, R.layout.home_banners);
  }
}
