/*
 * Declares the views and bindable state of the cart account action layout: a description text
 * view, two MaterialButtons, and Colors and LocalizableStrings values whose setters a subclass
 * must implement. The getters return mColors and mStrings as last stored by that subclass. The
 * inflate overloads that take no component pass the default component to their deprecated
 * counterparts, which call inflateInternal with R.layout.cart_account_action. The bind overloads
 * resolve the same way and cast the result.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class CartAccountActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartAccountActionDescription;

  @NonNull
  public final MaterialButton cartAccountActionRegistrationButton;

  @NonNull
  public final MaterialButton cartAccountActionSigninButton;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  protected CartAccountActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartAccountActionDescription,
      MaterialButton cartAccountActionRegistrationButton,
      MaterialButton cartAccountActionSigninButton) {
    // _localFieldCount reserves the observable slots the subclass uses; the implementation passes
    // 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartAccountActionDescription = cartAccountActionDescription;
    this.cartAccountActionRegistrationButton = cartAccountActionRegistrationButton;
    this.cartAccountActionSigninButton = cartAccountActionSigninButton;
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
  public static CartAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the work happens in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartAccountActionBinding>inflateInternal(inflater, R.layout.cart_account_action, root, attachToRoot, component);
  }

  @NonNull
  public static CartAccountActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields the layout unattached, for the caller to add later.
    return ViewDataBinding.<CartAccountActionBinding>inflateInternal(inflater, R.layout.cart_account_action, null, false, component);
  }

  public static CartAccountActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartAccountActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the layout ID so it can create the matching binding; the cast assumes
    // view is the root of a cart_account_action layout.
    return (CartAccountActionBinding)bind(component, view, R.layout.cart_account_action);
  }
}
