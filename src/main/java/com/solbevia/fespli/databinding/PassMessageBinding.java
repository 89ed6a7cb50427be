/*
 * Defines the typed handle for the pass_message layout: a LinearLayout container and a message
 * TextView, plus bindable LocalizableStrings and Colors inputs whose setters subclasses implement.
 * Static inflate overloads create the view tree from R.layout.pass_message, and bind overloads
 * wrap an existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the variant that takes one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PassMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout passMessageContainer;

  @NonNull
  public final TextView passMessageText;

  /**
   * Holds the strings last passed to setStrings; it stays null until that setter runs.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  /**
   * Receives views already located by the subclass; the root FrameLayout is not among them and is
   * held only by the subclass.
   */
  protected PassMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout passMessageContainer, TextView passMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passMessageContainer = passMessageContainer;
    this.passMessageText = passMessageText;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * With attachToRoot false, root is only used to compute layout parameters and the caller must
   * add the returned root view itself.
   */
  @NonNull
  public static PassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library picks the concrete binding for R.layout.pass_message, so the returned object
   * always has its setters implemented.
   */
  @NonNull
  @Deprecated
  public static PassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassMessageBinding>inflateInternal(inflater, R.layout.pass_message, root, attachToRoot, component);
  }

  @NonNull
  public static PassMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassMessageBinding>inflateInternal(inflater, R.layout.pass_message, null, false, component);
  }

  /**
   * The view passed in must be the root of a pass_message layout for the cast in the overload
   * below to hold.
   */
  public static PassMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassMessageBinding)bind(component, view, R.layout.pass_message);
  }
}
