/*
 * Declares the data-binding contract for the home_media layout: references to a read-more button
 * and a RecyclerView, plus three bindable variables for colors, localizable strings and drawables.
 * Subclasses implement the three setters; the getters return whatever was last stored. The static
 * inflate and bind methods pass this layout id to ViewDataBinding, using DataBindingUtil's default
 * component unless one is given.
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

public abstract class HomeMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homeMediaReadMoreButton;

  @NonNull
  public final RecyclerView homeMediaRecyclerView;

  /**
   * The three bindable fields are written by the subclass setters and read during its binding
   * pass; each is null until set.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * The concrete subclass passes 3 for _localFieldCount, one observable slot per variable.
   */
  protected HomeMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homeMediaReadMoreButton, RecyclerView homeMediaRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMediaReadMoreButton = homeMediaReadMoreButton;
    this.homeMediaRecyclerView = homeMediaRecyclerView;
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
  public static HomeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeMediaBinding>inflateInternal(inflater, R.layout.home_media, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from one and is left unattached.
    return ViewDataBinding.<HomeMediaBinding>inflateInternal(inflater, R.layout.home_media, null, false, component);
  }

  public static HomeMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is typed as ViewDataBinding, so the result is cast to this layout's type.
    return (HomeMediaBinding)bind(component, view, R.layout.home_media);
  }
}
