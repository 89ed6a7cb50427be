/*
 * Declares the data-binding contract for the home_headline layout: a RecyclerView reference and a
 * bindable Colors variable whose setter subclasses implement. The static inflate and bind methods
 * hand this layout id to ViewDataBinding and return the binding it creates for it. Overloads
 * without a component pass DataBindingUtil's default component.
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

public abstract class HomeHeadlineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeHeadlineRecyclerView;

  /**
   * Written by the subclass's setColors and read back by getColors; null until a value is set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is how many observable slots the base class tracks; the concrete subclass
   * passes 1, used for Colors.
   */
  protected HomeHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeHeadlineRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHeadlineRecyclerView = homeHeadlineRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static HomeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<HomeHeadlineBinding>inflateInternal(inflater, R.layout.home_headline, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeHeadlineBinding>inflateInternal(inflater, R.layout.home_headline, null, false, component);
  }

  public static HomeHeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeadlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is typed as ViewDataBinding for the given layout id, so the result is cast
    // to this type.
    return (HomeHeadlineBinding)bind(component, view, R.layout.home_headline);
  }
}
