/*
 * Declares the data-bound holder for home_menu_item: an icon, an icon background and a text label,
 * plus one bindable Colors value that a subclass applies to the views. The inflate and bind
 * overloads without a component fetch DataBindingUtil's default component. They then forward to
 * the overloads that take one, which pass R.layout.home_menu_item to ViewDataBinding.
 * ViewDataBinding creates the concrete binding for that layout and returns it through the cast or
 * type argument.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class HomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeMenuIcon;

  @NonNull
  public final ImageView homeMenuIconBg;

  @NonNull
  public final TextView homeMenuText;

  /**
   * Kept here so getColors works on any subclass; the subclass setter stores into it and decides
   * how a change reaches the views.
   */
  @Bindable
  protected Colors mColors;

  protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeMenuIcon, ImageView homeMenuIconBg, TextView homeMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMenuIcon = homeMenuIcon;
    this.homeMenuIconBg = homeMenuIconBg;
    this.homeMenuText = homeMenuText;
  }

  /**
   * HomeMenuItemBindingImpl stores the value, registers it for change notices and schedules a
   * rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments keep their LayoutInflater meaning: with attachToRoot
    // false, root only supplies layout params.
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.home_menu_item, null, false, component);
  }

  public static HomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_menu_item layout, since the layout ID decides which
    // binding class is built around it.
    return (HomeMenuItemBinding)bind(component, view, R.layout.home_menu_item);
  }
}
