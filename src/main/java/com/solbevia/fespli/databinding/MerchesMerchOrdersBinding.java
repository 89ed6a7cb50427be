/*
 * Declares the binding type for a layout holding a RecyclerView, exposed as a final field,
 * together with a Colors value, its getter and an abstract setColors. Static factories inflate the
 * layout or bind an existing view; the short overloads supply the default binding component and
 * forward to the overloads that take one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class MerchesMerchOrdersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView merchesMerchOrdersRecyclerView;

  @Bindable
  protected Colors mColors;

  protected MerchesMerchOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView merchesMerchOrdersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The RecyclerView arrives already located by the subclass, so the field is fixed from
    // construction on.
    this.merchesMerchOrdersRecyclerView = merchesMerchOrdersRecyclerView;
  }

  public abstract void setColors(Colors colors);

  public Colors getColors() {
    return mColors;
  }

  public static MerchesMerchOrdersBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesMerchOrdersBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates this binding's layout under root, adding the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<MerchesMerchOrdersBinding>inflateInternal(inflater, R.layout.merches_merch_orders, root, attachToRoot, component);
  }

  public static MerchesMerchOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesMerchOrdersBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<MerchesMerchOrdersBinding>inflateInternal(inflater, R.layout.merches_merch_orders, null, false, component);
  }

  public static MerchesMerchOrdersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchesMerchOrdersBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this binding's layout.
    return (MerchesMerchOrdersBinding)bind(component, view, R.layout.merches_merch_orders);
  }
}
