/*
 * Declares the binding type for one layout: it holds a Colors value in mColors with a getter,
 * leaves setColors to a subclass, and offers static factories that either inflate the layout or
 * wrap an existing view. Each shorter overload fills in the default binding component and forwards
 * to the overload that takes one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class MerchOrderableSpaceBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;

  protected MerchOrderableSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(Colors colors);

  public Colors getColors() {
    return mColors;
  }

  public static MerchOrderableSpaceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableSpaceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates this binding's layout under root; attachToRoot decides whether the new view is
    // added to root or root only lends layout parameters.
    return ViewDataBinding.<MerchOrderableSpaceBinding>inflateInternal(inflater, R.layout.merch_orderable_space, root, attachToRoot, component);
  }

  public static MerchOrderableSpaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableSpaceBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false attach leave the root view detached, so the caller must place it.
    return ViewDataBinding.<MerchOrderableSpaceBinding>inflateInternal(inflater, R.layout.merch_orderable_space, null, false, component);
  }

  public static MerchOrderableSpaceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MerchOrderableSpaceBinding bind(View view, Object component) {
    // The cast succeeds only for a view built from this binding's layout.
    return (MerchOrderableSpaceBinding)bind(component, view, R.layout.merch_orderable_space);
  }
}
