/*
 * Declares the data-binding type for the fragment_congestions layout: it exposes the RecyclerView
 * and SwipeRefreshLayout and holds a bindable Colors value whose setter a subclass supplies. Every
 * inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when none is given, so the concrete binding
 * returned is picked by the data-binding runtime.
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

public abstract class FragmentCongestionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView congestionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout congestionsSwipeRefreshLayout;

  /**
   * Written by the subclass setter and read back by getColors; null until a Colors is set.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentCongestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView congestionsRecyclerView, SwipeRefreshLayout congestionsSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.congestionsRecyclerView = congestionsRecyclerView;
    this.congestionsSwipeRefreshLayout = congestionsSwipeRefreshLayout;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentCongestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCongestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_congestions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCongestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCongestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root is left detached.
    return ViewDataBinding.<FragmentCongestionsBinding>inflateInternal(inflater, R.layout.fragment_congestions, null, false, component);
  }

  public static FragmentCongestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCongestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view; the result is
    // cast to this type.
    return (FragmentCongestionsBinding)bind(component, view, R.layout.fragment_congestions);
  }
}
