/*
 * Declares the typed handle for the federated sign-in layout. It exposes three buttons as public
 * final fields, holds the Colors and LocalizableStrings values that style and label the layout,
 * and offers static factories that inflate the layout resource or attach to a view that already
 * holds it. Subclasses implement the setters so that a new value is stored and the views refresh;
 * the getters here return the last stored value, or null.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentFederationSigninBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton federationSigninFacebookButton;

  @NonNull
  public final MaterialButton federationSigninSpotifyButton;

  @NonNull
  public final MaterialButton federationSigninTwitterButton;

  /**
   * Only setColors writes this; until then it is null.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Called by the subclass with views it has already found; the count is the number of observed
   * variables.
   */
  protected FragmentFederationSigninBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton federationSigninFacebookButton,
      MaterialButton federationSigninSpotifyButton, MaterialButton federationSigninTwitterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.federationSigninFacebookButton = federationSigninFacebookButton;
    this.federationSigninSpotifyButton = federationSigninSpotifyButton;
    this.federationSigninTwitterButton = federationSigninTwitterButton;
  }

  /**
   * Null is accepted; implementations store the value in mColors and schedule a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentFederationSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set for the whole application.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFederationSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFederationSigninBinding>inflateInternal(inflater, R.layout.fragment_federation_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFederationSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFederationSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFederationSigninBinding>inflateInternal(inflater, R.layout.fragment_federation_signin, null, false, component);
  }

  public static FragmentFederationSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFederationSigninBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this same layout resource.
    return (FragmentFederationSigninBinding)bind(component, view, R.layout.fragment_federation_signin);
  }
}
