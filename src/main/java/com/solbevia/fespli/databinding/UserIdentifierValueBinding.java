/*
 * Gives typed access to the inflated user_identifier_value layout, with a public reference to its
 * text view and a Colors variable that a concrete subclass applies to the views. Callers get an
 * instance from one of the inflate overloads, or from bind on an existing view. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads that
 * take one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class UserIdentifierValueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView userIdentifierValue;

  /**
   * Holds the value last passed to setColors. getColors only reads it, so a new value must go
   * through the subclass setter before the views change.
   */
  @Bindable
  protected Colors mColors;

  protected UserIdentifierValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView userIdentifierValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIdentifierValue = userIdentifierValue;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static UserIdentifierValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserIdentifierValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<UserIdentifierValueBinding>inflateInternal(inflater, R.layout.user_identifier_value, root, attachToRoot, component);
  }

  @NonNull
  public static UserIdentifierValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserIdentifierValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<UserIdentifierValueBinding>inflateInternal(inflater, R.layout.user_identifier_value, null, false, component);
  }

  @NonNull
  public static UserIdentifierValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserIdentifierValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of user_identifier_value; the result is cast to this abstract
    // type.
    return (UserIdentifierValueBinding)bind(component, view, R.layout.user_identifier_value);
  }
}
