/*
 * Declares the two text views of the cart account layout and a bindable Colors value. setColors is
 * left abstract for an implementing subclass, while getColors returns the stored mColors. The
 * inflate and bind overloads all reach the base class with R.layout.cart_account, and the result
 * is cast to this type; those without a component argument first fill in the default one.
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

public abstract class CartAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cartAccountDetail;

  @NonNull
  public final TextView cartAccountTitle;

  @Bindable
  protected Colors mColors;

  protected CartAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cartAccountDetail, TextView cartAccountTitle) {
    // _localFieldCount tells the base class how many observable slots the subclass registers
    // objects in.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartAccountDetail = cartAccountDetail;
    this.cartAccountTitle = cartAccountTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static CartAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component so that the deprecated overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartAccountBinding>inflateInternal(inflater, R.layout.cart_account, root, attachToRoot, component);
  }

  @NonNull
  public static CartAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the layout comes back unattached.
    return ViewDataBinding.<CartAccountBinding>inflateInternal(inflater, R.layout.cart_account, null, false, component);
  }

  public static CartAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a cart_account layout.
    return (CartAccountBinding)bind(component, view, R.layout.cart_account);
  }
}
