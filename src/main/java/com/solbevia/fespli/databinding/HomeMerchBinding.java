/*
 * Declares the data-bound holder for home_merch. It exposes a view-all button and a RecyclerView.
 * It holds three bindable values, Colors, LocalizableStrings and Drawables, each with a getter
 * here and an abstract setter for the subclass. The inflate and bind overloads without a component
 * use DataBindingUtil's default one. They forward to those that hand R.layout.home_merch to
 * ViewDataBinding, which builds the binding for that layout.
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

public abstract class HomeMerchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homeMerchReadMoreButton;

  /**
   * HomeMerchBindingImpl's executeBindings never writes to this view, so callers supply its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView homeMerchRecyclerView;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The setter of HomeMerchBindingImpl only stores this value, and nothing there reads it back.
   */
  @Bindable
  protected Drawables mDrawables;

  protected HomeMerchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homeMerchReadMoreButton, RecyclerView homeMerchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMerchReadMoreButton = homeMerchReadMoreButton;
    this.homeMerchRecyclerView = homeMerchRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * The implementation re-reads the button and title text from this object on the next binding
   * pass.
   */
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
  public static HomeMerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return ViewDataBinding.<HomeMerchBinding>inflateInternal(inflater, R.layout.home_merch, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMerchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes with no container to resolve against.
    return ViewDataBinding.<HomeMerchBinding>inflateInternal(inflater, R.layout.home_merch, null, false, component);
  }

  public static HomeMerchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMerchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_merch layout, since that layout ID picks the binding
    // that is built.
    return (HomeMerchBinding)bind(component, view, R.layout.home_merch);
  }
}
