/*
 * Binding class for the merchandise order layout, fragment_merch_order. It exposes that layout's
 * recycler view, swipe-refresh layout and toolbar, and holds two bindable variables,
 * LocalizableStrings and Colors. The static inflate and bind factories all resolve to that layout
 * id through ViewDataBinding. The subclass implements both setters.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentMerchOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView merchOrderRecyclerView;

  @NonNull
  public final SwipeRefreshLayout merchOrderSwipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getStrings; it stays null until setStrings stores a value.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Read by getColors and by the subclass when it binds; it stays null until setColors stores a
   * value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 2 as _localFieldCount, one for each variable, along with the three views
   * already cast.
   */
  protected FragmentMerchOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView merchOrderRecyclerView, SwipeRefreshLayout merchOrderSwipeRefreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchOrderRecyclerView = merchOrderRecyclerView;
    this.merchOrderSwipeRefreshLayout = merchOrderSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the implementing class decides what storing strings involves.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Abstract so the implementing class can register the object and mark bindings dirty.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMerchOrderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component installed through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchOrderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // As with LayoutInflater, root supplies layout parameters and receives the tree only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentMerchOrderBinding>inflateInternal(inflater, R.layout.fragment_merch_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMerchOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchOrderBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates a detached tree, since root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentMerchOrderBinding>inflateInternal(inflater, R.layout.fragment_merch_order, null, false, component);
  }

  public static FragmentMerchOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchOrderBinding bind(@NonNull View view, Object component) {
    // Expects view to be the root of a tree inflated from fragment_merch_order and casts the
    // looked-up binding.
    return (FragmentMerchOrderBinding)bind(component, view, R.layout.fragment_merch_order);
  }
}
