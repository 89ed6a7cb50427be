/*
 * Declares the typed handle for the user_account_customer layout: five final view references plus
 * the Colors and LocalizableStrings variables, whose setters a concrete subclass supplies. Every
 * inflate and bind overload ends in a ViewDataBinding static helper keyed by
 * R.layout.user_account_customer. The forms without a component argument fill in DataBindingUtil's
 * default component and delegate. Callers inflate or bind once and then set variables; the getters
 * return whatever the subclass last stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class UserAccountCustomerBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor, in the fixed parameter order below.
   * Swapping two arguments of the same type, such as the two TextViews, would still compile but
   * bind the wrong views.
   */
  @NonNull
  public final View userAccountCustomerBg;

  @NonNull
  public final AppCompatTextView userAccountCustomerDetail;

  @NonNull
  public final ImageView userAccountCustomerIndicator;

  @NonNull
  public final TextView userAccountCustomerTitle;

  @NonNull
  public final TextView userAccountCustomerValue;

  /**
   * Holds the last value passed to setColors; getColors reads it back and is null until then.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the last value passed to setStrings; getStrings returns it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells the base class how many observable variables the subclass will
   * register, so it can size its listener slots before any setter runs.
   */
  protected UserAccountCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View userAccountCustomerBg, AppCompatTextView userAccountCustomerDetail,
      ImageView userAccountCustomerIndicator, TextView userAccountCustomerTitle,
      TextView userAccountCustomerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccountCustomerBg = userAccountCustomerBg;
    this.userAccountCustomerDetail = userAccountCustomerDetail;
    this.userAccountCustomerIndicator = userAccountCustomerIndicator;
    this.userAccountCustomerTitle = userAccountCustomerTitle;
    this.userAccountCustomerValue = userAccountCustomerValue;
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
  public static UserAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, adding the new view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<UserAccountCustomerBinding>inflateInternal(inflater, R.layout.user_account_customer, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAccountCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the inflated view gets no layout params from a parent,
    // and the caller must add getRoot() to a container itself.
    return ViewDataBinding.<UserAccountCustomerBinding>inflateInternal(inflater, R.layout.user_account_customer, null, false, component);
  }

  public static UserAccountCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the view, and the cast assumes that view
    // was inflated from this layout.
    return (UserAccountCustomerBinding)bind(component, view, R.layout.user_account_customer);
  }
}
