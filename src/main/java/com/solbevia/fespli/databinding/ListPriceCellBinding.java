/*
 * Declares the binding type for the list price cell: two TextView fields plus observable Colors
 * and LocalizableStrings variables. The setters are abstract and implemented in
 * ListPriceCellBindingImpl, which writes mColors and mStrings; the getters read those fields back.
 * Every inflate and bind overload ends in ViewDataBinding with the list_price_cell layout, and the
 * shorter overloads pass DataBindingUtil's default component.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ListPriceCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView listPriceCellTitle;

  @NonNull
  public final TextView listPriceCellValue;

  /**
   * Stays null until a subclass setter assigns it; getColors simply returns whatever was last
   * stored.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass will register;
   * ListPriceCellBindingImpl passes 2.
   */
  protected ListPriceCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView listPriceCellTitle, @NonNull TextView listPriceCellValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listPriceCellTitle = listPriceCellTitle;
    this.listPriceCellValue = listPriceCellValue;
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

  @NonNull
  public static ListPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as ListPriceCellBinding;
    // root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<ListPriceCellBinding>inflateInternal(inflater, R.layout.list_price_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ListPriceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the inflated view is returned unattached.
    return ViewDataBinding.<ListPriceCellBinding>inflateInternal(inflater, R.layout.list_price_cell, null, false, component);
  }

  @NonNull
  public static ListPriceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPriceCellBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the view against the list_price_cell layout, and
    // the result is cast to this type.
    return (ListPriceCellBinding)bind(component, view, R.layout.list_price_cell);
  }
}
