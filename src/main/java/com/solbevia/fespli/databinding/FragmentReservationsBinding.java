/*
 * Declares the typed view holder for the reservations layout: a frame container, a recycler list
 * and a swipe-to-refresh wrapper, plus one bindable Colors variable. The static inflate and bind
 * factories all delegate to ViewDataBinding with R.layout.fragment_reservations and cast the
 * result, which is FragmentReservationsBindingImpl when produced by the data binding library.
 * Callers inflate or bind first, then call setColors so the concrete subclass can apply colors on
 * its next binding pass.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentReservationsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout reservationsContainer;

  @NonNull
  public final RecyclerView reservationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout reservationsSwipeRefreshLayout;

  /**
   * Written only by the subclass's setColors; getColors returns it unchanged, and it is null until
   * a value is set.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentReservationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout reservationsContainer, RecyclerView reservationsRecyclerView,
      SwipeRefreshLayout reservationsSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsContainer = reservationsContainer;
    this.reservationsRecyclerView = reservationsRecyclerView;
    this.reservationsSwipeRefreshLayout = reservationsSwipeRefreshLayout;
  }

  /**
   * Implemented by the concrete binding, which registers for change notifications on the object
   * and schedules a rebind. Passing null is allowed.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the parent is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentReservationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reservations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view's layout parameters come only
    // from the layout file itself.
    return (FragmentReservationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reservations, null, false, component);
  }

  public static FragmentReservationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_reservations layout, otherwise the cast or the
    // library's lookup fails.
    return (FragmentReservationsBinding)bind(component, view, R.layout.fragment_reservations);
  }
}
