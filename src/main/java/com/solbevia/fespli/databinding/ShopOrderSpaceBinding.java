/*
 * Declares the data-binding base for the shop_order_space layout. It holds a bindable Colors value
 * and offers static factories that inflate the layout or bind an existing view, each going through
 * ViewDataBinding with R.layout.shop_order_space. The concrete subclass implements setColors and
 * applies the value to the views, while getColors only returns what was last stored.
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

/**
 * Base binding for the shop_order_space layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class ShopOrderSpaceBinding extends ViewDataBinding {
  /**
   * Starts as null and is read back by getColors; only the subclass setter writes it.
   */
  @Bindable
  protected Colors mColors;

  protected ShopOrderSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ShopOrderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopOrderSpaceBinding>inflateInternal(inflater, R.layout.shop_order_space, root, attachToRoot, component);
  }

  @NonNull
  public static ShopOrderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopOrderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false means the root's layout_ attributes are not applied, and the
    // caller must add the view itself.
    return ViewDataBinding.<ShopOrderSpaceBinding>inflateInternal(inflater, R.layout.shop_order_space, null, false, component);
  }

  public static ShopOrderSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopOrderSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from shop_order_space.
    return (ShopOrderSpaceBinding)bind(component, view, R.layout.shop_order_space);
  }
}
