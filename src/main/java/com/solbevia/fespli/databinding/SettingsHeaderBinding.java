/*
 * Declares the abstract binding for the settings_header layout. It exposes one public title
 * TextView and keeps a protected bindable Colors that getColors reads and the subclass's setColors
 * writes. Each inflate and bind overload passes R.layout.settings_header to ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class SettingsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsHeaderTitle;

  /**
   * Written only through a subclass's setColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected SettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsHeaderTitle = settingsHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsHeaderBinding>inflateInternal(inflater, R.layout.settings_header, root, attachToRoot, component);
  }

  /**
   * The result is unattached; the caller adds getRoot() to a view tree.
   */
  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsHeaderBinding>inflateInternal(inflater, R.layout.settings_header, null, false, component);
  }

  /**
   * The cast in the next overload only holds for a view inflated from settings_header.
   */
  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsHeaderBinding)bind(component, view, R.layout.settings_header);
  }
}
