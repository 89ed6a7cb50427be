/*
 * Declares the typed handle for the merches layout: a recycler view, its swipe refresh layout and
 * a bindable Colors variable. The Colors value is stored here, but its setter is left to a
 * subclass. Every inflate and bind overload funnels into the library's data-binding machinery with
 * the merches layout id. The shorter forms supply the default binding component, and the library
 * decides which concrete binding is returned.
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

public abstract class FragmentMerchesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView merchesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout merchesSwipeRefreshLayout;

  /**
   * Read by getColors; the subclass setter writes this field and schedules the views to repaint
   * from it.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass may register.
   */
  protected FragmentMerchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView merchesRecyclerView, SwipeRefreshLayout merchesSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchesRecyclerView = merchesRecyclerView;
    this.merchesSwipeRefreshLayout = merchesSwipeRefreshLayout;
  }

  /**
   * Implementations are expected to store the value in mColors and request a rebind so the views
   * pick it up.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMerchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the four-argument form it
    // forwards to is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMerchesBinding>inflateInternal(inflater, R.layout.fragment_merches, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMerchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the root comes back detached, with no layout params from a
    // container.
    return ViewDataBinding.<FragmentMerchesBinding>inflateInternal(inflater, R.layout.fragment_merches, null, false, component);
  }

  @NonNull
  public static FragmentMerchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view; the result is
    // then cast to this type.
    return (FragmentMerchesBinding)bind(component, view, R.layout.fragment_merches);
  }
}
