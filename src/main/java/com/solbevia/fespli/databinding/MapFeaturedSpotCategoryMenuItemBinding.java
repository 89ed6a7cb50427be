/*
 * Declares the binding type for a featured spot category menu item: background and icon
 * ImageViews, a label AppCompatTextView, and observable Colors, LocalizableStrings and Drawables
 * variables. The three setters are abstract and implemented in
 * MapFeaturedSpotCategoryMenuItemBindingImpl, and the getters return what those setters stored in
 * the protected fields. Every inflate and bind overload passes the
 * map_featured_spot_category_menu_item layout to ViewDataBinding, and the short forms use
 * DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MapFeaturedSpotCategoryMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredSpotCategoryMenuItemBg;

  @NonNull
  public final ImageView featuredSpotCategoryMenuItemIcon;

  @NonNull
  public final AppCompatTextView featuredSpotCategoryMenuItemText;

  /**
   * These three fields stay null until the matching setter runs; the getters below never compute
   * anything, they only return the stored value.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount is the number of observable slots the subclass registers;
   * MapFeaturedSpotCategoryMenuItemBindingImpl passes 3.
   */
  protected MapFeaturedSpotCategoryMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView featuredSpotCategoryMenuItemBg,
      @NonNull ImageView featuredSpotCategoryMenuItemIcon,
      @NonNull AppCompatTextView featuredSpotCategoryMenuItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredSpotCategoryMenuItemBg = featuredSpotCategoryMenuItemBg;
    this.featuredSpotCategoryMenuItemIcon = featuredSpotCategoryMenuItemIcon;
    this.featuredSpotCategoryMenuItemText = featuredSpotCategoryMenuItemText;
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
  public static MapFeaturedSpotCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFeaturedSpotCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding with this type; root and
    // attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<MapFeaturedSpotCategoryMenuItemBinding>inflateInternal(inflater, R.layout.map_featured_spot_category_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MapFeaturedSpotCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFeaturedSpotCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the result is not attached to any parent.
    return ViewDataBinding.<MapFeaturedSpotCategoryMenuItemBinding>inflateInternal(inflater, R.layout.map_featured_spot_category_menu_item, null, false, component);
  }

  @NonNull
  public static MapFeaturedSpotCategoryMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFeaturedSpotCategoryMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the view against this layout, and the result is
    // cast to this type.
    return (MapFeaturedSpotCategoryMenuItemBinding)bind(component, view, R.layout.map_featured_spot_category_menu_item);
  }
}
