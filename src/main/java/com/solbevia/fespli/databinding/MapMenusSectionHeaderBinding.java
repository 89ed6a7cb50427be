/*
 * Declares the binding for a section header layout. It exposes a MaterialButton and a TextView and
 * holds a bindable Colors value whose setter a subclass must provide. Every static factory ends in
 * either inflateInternal or the ViewDataBinding bind, always with the same layout resource, and
 * casts the result to this type. Overloads that take no component use DataBindingUtil's default
 * component.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class MapMenusSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mapMenusSectionHeaderButton;

  @NonNull
  public final TextView mapMenusSectionHeaderText;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes in its local field count and the views it located; both view fields are
   * final and assigned only here.
   */
  protected MapMenusSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mapMenusSectionHeaderButton, TextView mapMenusSectionHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapMenusSectionHeaderButton = mapMenusSectionHeaderButton;
    this.mapMenusSectionHeaderText = mapMenusSectionHeaderText;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    // Returns what the subclass last stored, or null before any setColors call.
    return mColors;
  }

  @NonNull
  public static MapMenusSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, in which case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MapMenusSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapMenusSectionHeaderBinding>inflateInternal(inflater, R.layout.map_menus_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static MapMenusSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MapMenusSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, the same as the single-argument overload.
    return ViewDataBinding.<MapMenusSectionHeaderBinding>inflateInternal(inflater, R.layout.map_menus_section_header, null, false, component);
  }

  @NonNull
  public static MapMenusSectionHeaderBinding bind(@NonNull View view) {
    // The view must be the root of an inflated map_menus_section_header layout; the default
    // component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MapMenusSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding this layout resource yields an instance of this class.
    return (MapMenusSectionHeaderBinding)bind(component, view, R.layout.map_menus_section_header);
  }
}
