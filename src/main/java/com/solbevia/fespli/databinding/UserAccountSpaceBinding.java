/*
 * Typed handle for the user_account_space layout. It exposes no view fields and one Colors
 * variable, which a concrete subclass sets. The inflate and bind overloads all reach
 * ViewDataBinding helpers keyed by R.layout.user_account_space, filling in DataBindingUtil's
 * default component when the caller gives none.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class UserAccountSpaceBinding extends ViewDataBinding {
  /**
   * The last value passed to setColors; it is null until then.
   */
  @Bindable
  protected Colors mColors;

  /**
   * No view references are passed up, only the count of observable variables the subclass
   * registers.
   */
  protected UserAccountSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static UserAccountSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAccountSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<UserAccountSpaceBinding>inflateInternal(inflater, R.layout.user_account_space, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAccountSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the view detached and without layout params from a
    // parent.
    return ViewDataBinding.<UserAccountSpaceBinding>inflateInternal(inflater, R.layout.user_account_space, null, false, component);
  }

  public static UserAccountSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result, so the view must come from this layout.
    return (UserAccountSpaceBinding)bind(component, view, R.layout.user_account_space);
  }
}
