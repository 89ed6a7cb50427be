/*
 * Abstract binding for the spot categories layout, exposing its RecyclerView and a bindable Colors
 * variable. All inflate and bind overloads end in ViewDataBinding with this layout's id, and the
 * library returns the concrete subclass that implements setColors. Overloads without a component
 * pass DataBindingUtil's default component. getColors only returns the stored field, which stays
 * null until setColors runs.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentSpotCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView spotCategoriesRecyclerView;

  @Bindable
  protected Colors mColors;

  /**
   * The RecyclerView reference comes from the subclass's mapped bindings array.
   */
  protected FragmentSpotCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView spotCategoriesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotCategoriesRecyclerView = spotCategoriesRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentSpotCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so any DataBindingComponent registered app-wide applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding class registered for it.
    return ViewDataBinding.<FragmentSpotCategoriesBinding>inflateInternal(inflater, R.layout.fragment_spot_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, leaving the view detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentSpotCategoriesBinding>inflateInternal(inflater, R.layout.fragment_spot_categories, null, false, component);
  }

  @NonNull
  public static FragmentSpotCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout; the layout id selects which binding class is
    // built.
    return (FragmentSpotCategoriesBinding)bind(component, view, R.layout.fragment_spot_categories);
  }
}
