/*
 * Binds the product_list_header layout to a Colors value and exposes its single message TextView
 * as a public field. Static inflate and bind methods create or attach a binding for that layout.
 * setColors is abstract, so a subclass stores the value and schedules the rebind, and getColors
 * returns mColors, which stays null until a subclass stores a value.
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

public abstract class ProductListHeaderBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;

  @NonNull
  public final TextView productListHeaderMessage;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots a subclass
   * will register.
   */
  protected ProductListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productListHeaderMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productListHeaderMessage = productListHeaderMessage;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to product_list_header, so the result has the message field declared
    // above.
    return ViewDataBinding.<ProductListHeaderBinding>inflateInternal(inflater, R.layout.product_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ProductListHeaderBinding>inflateInternal(inflater, R.layout.product_list_header, null, false, component);
  }

  @NonNull
  public static ProductListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component on to ViewDataBinding.bind with the product_list_header layout id and
    // casts the result to this type.
    return (ProductListHeaderBinding)bind(component, view, R.layout.product_list_header);
  }
}
