/*
 * Declares the abstract binding for the settings_item layout. It exposes the background view, the
 * disclosure image, the info text and the name text as public final fields, and keeps a protected
 * bindable Colors that getColors reads. The concrete class writes Colors through setColors. Each
 * inflate and bind overload passes R.layout.settings_item to ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final View settingsItemBackground;

  @NonNull
  public final ImageView settingsItemDisclosure;

  @NonNull
  public final TextView settingsItemInfo;

  @NonNull
  public final AppCompatTextView settingsItemName;

  /**
   * Holds whatever the last setColors call stored; it may be null.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * are stored in the same order.
   */
  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View settingsItemBackground, ImageView settingsItemDisclosure, TextView settingsItemInfo,
      AppCompatTextView settingsItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsItemBackground = settingsItemBackground;
    this.settingsItemDisclosure = settingsItemDisclosure;
    this.settingsItemInfo = settingsItemInfo;
    this.settingsItemName = settingsItemName;
  }

  /**
   * Implementations decide whether the new value schedules a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * root may be null, and attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, which matches the one-argument overload above.
   */
  @Deprecated
  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  @NonNull
  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view came from settings_item.
    return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
  }
}
