/*
 * Declares the views of the fragment_registration layout, which are three MaterialButtons and one
 * TextView, and two bindable variables, colors and strings. It also offers static inflate and bind
 * factories that reach the data binding library with R.layout.fragment_registration. The concrete
 * subclass supplies the two setters. The getters only return the stored fields, which are null
 * until a setter has assigned them.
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

/**
 * Base binding for the fragment_registration layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class FragmentRegistrationBinding extends ViewDataBinding {
  /**
   * The view references are public and final, assigned once from the subclass's view mapping and
   * never changed.
   */
  @NonNull
  public final MaterialButton registrationFacebookButton;

  @NonNull
  public final TextView registrationMessage;

  @NonNull
  public final MaterialButton registrationSpotifyButton;

  @NonNull
  public final MaterialButton registrationTwitterButton;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable variables the subclass may register. The four
   * views are stored in the order they are passed.
   */
  protected FragmentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton registrationFacebookButton,
      TextView registrationMessage,
      MaterialButton registrationSpotifyButton,
      MaterialButton registrationTwitterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registrationFacebookButton = registrationFacebookButton;
    this.registrationMessage = registrationMessage;
    this.registrationSpotifyButton = registrationSpotifyButton;
    this.registrationTwitterButton = registrationTwitterButton;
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
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false keeps the inflated views detached from any parent.
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, null, false, component);
  }

  public static FragmentRegistrationBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_registration, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind is cast to this type, so the view must belong to this layout.
    return (FragmentRegistrationBinding)bind(component, view, R.layout.fragment_registration);
  }
}
