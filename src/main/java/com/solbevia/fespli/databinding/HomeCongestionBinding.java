/*
 * Declares the data-binding type for the congestion section. It exposes the read-more button and
 * the congestion RecyclerView, and holds three bindable variables, Colors, LocalizableStrings and
 * Drawables. Each variable has a getter here and an abstract setter supplied by the concrete
 * binding. The inflate and bind overloads pass the default binding component when none is given
 * and delegate to ViewDataBinding for R.layout.home_congestion, casting the result to this type.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class HomeCongestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homeCongestionReadMoreButton;

  @NonNull
  public final RecyclerView homeCongestionRecyclerView;

  /**
   * Colour source; the concrete binding reads it for the button and title text colours and the
   * section background.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Supplies the localized title text and the read-more button label.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Stored only: the concrete setter neither observes it nor requests a rebind, so changing it
   * alone redraws nothing.
   */
  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the concrete class passes 3, one per
   * variable.
   */
  protected HomeCongestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homeCongestionReadMoreButton, RecyclerView homeCongestionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeCongestionReadMoreButton = homeCongestionReadMoreButton;
    this.homeCongestionRecyclerView = homeCongestionRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static HomeCongestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCongestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component are deprecated; the others forward to them with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<HomeCongestionBinding>inflateInternal(inflater, R.layout.home_congestion, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCongestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCongestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeCongestionBinding>inflateInternal(inflater, R.layout.home_congestion, null, false, component);
  }

  public static HomeCongestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCongestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from home_congestion; the layout id is what ViewDataBinding
    // uses to build the binding.
    return (HomeCongestionBinding)bind(component, view, R.layout.home_congestion);
  }
}
