/*
 * Declares the typed view references and the bindable Colors and LocalizableStrings variables for
 * the pass_header_for_space layout. A subclass supplies the setters. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.pass_header_for_space. Each bind overload ends in
 * the layout-id based bind, which picks the implementation for that layout. The overloads without
 * a component use DataBindingUtil's default component, and the overloads taking one are
 * deprecated.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PassHeaderForSpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView passHeaderForSpaceAreaLabel;

  @NonNull
  public final TextView passHeaderForSpaceAreaName;

  @NonNull
  public final LinearLayout passHeaderForSpaceBlocks;

  @NonNull
  public final ImageView passHeaderForSpaceIcon;

  @NonNull
  public final TextView passHeaderForSpaceTitle;

  /**
   * Written by the subclass setColors and returned by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Written by the subclass setStrings and returned by getStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The implementation passes 2 for _localFieldCount, giving registration slots for colors and
   * strings.
   */
  protected PassHeaderForSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView passHeaderForSpaceAreaLabel, TextView passHeaderForSpaceAreaName,
      LinearLayout passHeaderForSpaceBlocks, ImageView passHeaderForSpaceIcon,
      TextView passHeaderForSpaceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passHeaderForSpaceAreaLabel = passHeaderForSpaceAreaLabel;
    this.passHeaderForSpaceAreaName = passHeaderForSpaceAreaName;
    this.passHeaderForSpaceBlocks = passHeaderForSpaceBlocks;
    this.passHeaderForSpaceIcon = passHeaderForSpaceIcon;
    this.passHeaderForSpaceTitle = passHeaderForSpaceTitle;
  }

  /**
   * Left abstract so the implementation decides how a new value is tracked and rebound.
   */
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

  @NonNull
  public static PassHeaderForSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassHeaderForSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged, and component may be null.
    return ViewDataBinding.<PassHeaderForSpaceBinding>inflateInternal(inflater, R.layout.pass_header_for_space, root, attachToRoot, component);
  }

  @NonNull
  public static PassHeaderForSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassHeaderForSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the binding's root is detached.
    return ViewDataBinding.<PassHeaderForSpaceBinding>inflateInternal(inflater, R.layout.pass_header_for_space, null, false, component);
  }

  public static PassHeaderForSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassHeaderForSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from pass_header_for_space.
    return (PassHeaderForSpaceBinding)bind(component, view, R.layout.pass_header_for_space);
  }
}
