/*
 * Declares the typed binding for the order-complete layout, exposing a message container, a
 * MaterialButton, a close ImageButton and two TextViews, plus a bindable Colors value with an
 * abstract setter. Each static inflate and bind variant resolves through ViewDataBinding with
 * R.layout.fragment_order_complete, falling back to the default binding component. The returned
 * binding holds the located views in its fields.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentOrderCompleteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cartEmptyMessageContainer;

  @NonNull
  public final MaterialButton orderCompleteButton;

  @NonNull
  public final ImageButton orderCompleteCloseButton;

  @NonNull
  public final TextView orderCompleteMessage;

  @NonNull
  public final TextView orderCompleteTitle;

  @Bindable
  protected Colors mColors;

  /**
   * Views are passed in already located; this class only stores them, and _localFieldCount tells
   * the base class how many observable objects the subclass watches.
   */
  protected FragmentOrderCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cartEmptyMessageContainer, MaterialButton orderCompleteButton,
      ImageButton orderCompleteCloseButton, TextView orderCompleteMessage,
      TextView orderCompleteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartEmptyMessageContainer = cartEmptyMessageContainer;
    this.orderCompleteButton = orderCompleteButton;
    this.orderCompleteCloseButton = orderCompleteCloseButton;
    this.orderCompleteMessage = orderCompleteMessage;
    this.orderCompleteTitle = orderCompleteTitle;
  }

  /**
   * Subclasses register the object for change tracking and request a rebind along with storing it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the view is not added to root, though root may still provide
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderCompleteBinding>inflateInternal(inflater, R.layout.fragment_order_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<FragmentOrderCompleteBinding>inflateInternal(inflater, R.layout.fragment_order_complete, null, false, component);
  }

  public static FragmentOrderCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is only of this type when the view is the root of a fragment_order_complete
    // layout.
    return (FragmentOrderCompleteBinding)bind(component, view, R.layout.fragment_order_complete);
  }
}
