/*
 * Declares the photo section's data-binding base type. It exposes the read-more button and the
 * photo list, holds the colors, strings and drawables models that layout expressions read, and
 * leaves their setters to a subclass. Every static inflate and bind ends in ViewDataBinding with
 * the home_photo layout. The overloads without a component pass DataBindingUtil's default
 * component.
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

public abstract class HomePhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homePhotoReadMoreButton;

  @NonNull
  public final RecyclerView homePhotoRecyclerView;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount is the number of observable slots that the subclass registers its models
   * into.
   */
  protected HomePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homePhotoReadMoreButton, RecyclerView homePhotoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePhotoReadMoreButton = homePhotoReadMoreButton;
    this.homePhotoRecyclerView = homePhotoRecyclerView;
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
  public static HomePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_photo and returns the binding created for it, typed here as
    // HomePhotoBinding.
    return ViewDataBinding.<HomePhotoBinding>inflateInternal(inflater, R.layout.home_photo, root, attachToRoot, component);
  }

  @NonNull
  public static HomePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the new view is left detached.
    return ViewDataBinding.<HomePhotoBinding>inflateInternal(inflater, R.layout.home_photo, null, false, component);
  }

  @NonNull
  public static HomePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_photo layout, because the result is cast to
    // HomePhotoBinding.
    return (HomePhotoBinding)bind(component, view, R.layout.home_photo);
  }
}
