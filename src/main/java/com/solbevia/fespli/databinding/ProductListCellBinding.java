/*
 * Binds the product_list_cell layout to a Colors value and exposes its detail TextView and title
 * AppCompatTextView as public fields. Static inflate and bind methods create or attach a binding
 * for that layout. The abstract setColors leaves storing the value and scheduling a rebind to a
 * subclass, and getColors returns mColors, which stays null until it is set.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ProductListCellBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;

  /**
   * Declared as a plain TextView while the title is an AppCompatTextView; the subclass casts each
   * mapped view to exactly these types.
   */
  @NonNull
  public final TextView productListCellDetail;

  @NonNull
  public final AppCompatTextView productListCellTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the Impl passes 1, for
   * Colors.
   */
  protected ProductListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productListCellDetail, AppCompatTextView productListCellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productListCellDetail = productListCellDetail;
    this.productListCellTitle = productListCellTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ProductListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to product_list_cell, so the result has the title and detail fields
    // declared above.
    return ViewDataBinding.<ProductListCellBinding>inflateInternal(inflater, R.layout.product_list_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ProductListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductListCellBinding>inflateInternal(inflater, R.layout.product_list_cell, null, false, component);
  }

  /**
   * For a view already inflated from product_list_cell, using the default component.
   */
  @NonNull
  public static ProductListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductListCellBinding)bind(component, view, R.layout.product_list_cell);
  }
}
