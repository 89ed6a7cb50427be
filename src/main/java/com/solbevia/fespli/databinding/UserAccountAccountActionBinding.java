/*
 * Gives typed access to the description TextView and the registration and sign-in MaterialButtons
 * of R.layout.user_account_account_action, together with two bindable values, Colors and
 * LocalizableStrings. The static inflate and bind methods create or attach the binding for that
 * layout. A concrete subclass implements both setters and stores into mColors and mStrings, which
 * the getters return.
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

public abstract class UserAccountAccountActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView userAccountAccountAccountActionDescription;

  @NonNull
  public final MaterialButton userAccountAccountActionRegistrationButton;

  @NonNull
  public final MaterialButton userAccountAccountActionSigninButton;

  /**
   * Null until setColors stores a value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Null until setStrings stores a value; getStrings returns it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The subclass passes 2 as _localFieldCount, one observable slot each for colors and strings.
   */
  protected UserAccountAccountActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView userAccountAccountAccountActionDescription,
      MaterialButton userAccountAccountActionRegistrationButton,
      MaterialButton userAccountAccountActionSigninButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccountAccountAccountActionDescription = userAccountAccountAccountActionDescription;
    this.userAccountAccountActionRegistrationButton = userAccountAccountActionRegistrationButton;
    this.userAccountAccountActionSigninButton = userAccountAccountActionSigninButton;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * The implementation in this package assigns mStrings and requests a rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static UserAccountAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_account_account_action, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserAccountAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<UserAccountAccountActionBinding>inflateInternal(inflater, R.layout.user_account_account_action, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountAccountActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_account_account_action, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserAccountAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserAccountAccountActionBinding>inflateInternal(inflater, R.layout.user_account_account_action, null, false, component);
  }

  public static UserAccountAccountActionBinding bind(@NonNull View view) {
    // Works on a view tree that is already inflated; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserAccountAccountActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created for the view before the cast to this type.
    return (UserAccountAccountActionBinding)bind(component, view, R.layout.user_account_account_action);
  }
}
