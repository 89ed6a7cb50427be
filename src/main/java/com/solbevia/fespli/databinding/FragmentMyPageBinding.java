/*
 * Declares the typed handle for the my page layout: a recycler view, its swipe refresh layout and
 * a bindable Colors variable. The Colors value is kept in a protected field that a subclass setter
 * fills. All inflate and bind overloads hand the fragment_my_page layout id to the library's
 * data-binding machinery. The two- and three-argument forms add the default binding component, and
 * the library chooses the concrete binding returned.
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

public abstract class FragmentMyPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myPageRecyclerView;

  @NonNull
  public final SwipeRefreshLayout myPageSwipeRefreshLayout;

  /**
   * Holds the current Colors; getColors returns it, and the subclass setter assigns it before
   * requesting a rebind.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is passed straight to the base class as the number of observed objects the
   * subclass will register.
   */
  protected FragmentMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myPageRecyclerView, SwipeRefreshLayout myPageSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPageRecyclerView = myPageRecyclerView;
    this.myPageSwipeRefreshLayout = myPageSwipeRefreshLayout;
  }

  /**
   * The subclass decides how a new value reaches the views; callers can also set it through
   * setVariable.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPageBinding>inflateInternal(inflater, R.layout.fragment_my_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<FragmentMyPageBinding>inflateInternal(inflater, R.layout.fragment_my_page, null, false, component);
  }

  @NonNull
  public static FragmentMyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding that matches fragment_my_page for this view; the result is
    // cast to this type.
    return (FragmentMyPageBinding)bind(component, view, R.layout.fragment_my_page);
  }
}
