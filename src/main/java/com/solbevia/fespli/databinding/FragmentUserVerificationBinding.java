/*
 * Provides a typed handle to the views of the fragment_user_verification layout, plus a Colors and
 * a LocalizableStrings that drive their appearance and labels. The static inflate overloads
 * inflate that layout, and bind attaches to a view that is already inflated; ViewDataBinding
 * supplies the concrete subclass in both cases. That subclass implements the two abstract setters
 * and registers each input for change observation. The getters return the last value set, or null
 * if none has been set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentUserVerificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton userVerificationButton;

  /**
   * Holds the root of the layout; the subclass passes it from index 0.
   */
  @NonNull
  public final LinearLayout userVerificationContainer;

  @NonNull
  public final TextView userVerificationDescription;

  @NonNull
  public final TextInputEditText userVerificationEditText;

  @NonNull
  public final TextView userVerificationLabel;

  @NonNull
  public final TextView userVerificationMessage;

  /**
   * Holds a plain spacer View that receives no binding.
   */
  @NonNull
  public final View userVerificationSpace;

  /**
   * Holds the wrapper around userVerificationEditText; no bound value is applied to it.
   */
  @NonNull
  public final TextInputLayout userVerificationTextInput;

  /**
   * Holds the last value given to setColors, which stays null until that call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the last value given to setStrings, which stays null until that call.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Stores the views that the subclass located in the inflated tree, after the base class has
   * reserved _localFieldCount observable slots.
   */
  protected FragmentUserVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton userVerificationButton,
      LinearLayout userVerificationContainer, TextView userVerificationDescription,
      TextInputEditText userVerificationEditText, TextView userVerificationLabel,
      TextView userVerificationMessage, View userVerificationSpace,
      TextInputLayout userVerificationTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userVerificationButton = userVerificationButton;
    this.userVerificationContainer = userVerificationContainer;
    this.userVerificationDescription = userVerificationDescription;
    this.userVerificationEditText = userVerificationEditText;
    this.userVerificationLabel = userVerificationLabel;
    this.userVerificationMessage = userVerificationMessage;
    this.userVerificationSpace = userVerificationSpace;
    this.userVerificationTextInput = userVerificationTextInput;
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

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the inflated tree to root only when attachToRoot is true; otherwise root supplies only
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserVerificationBinding>inflateInternal(inflater, R.layout.fragment_user_verification, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserVerificationBinding>inflateInternal(inflater, R.layout.fragment_user_verification, null, false, component);
  }

  /**
   * The view must come from fragment_user_verification, because that is the layout id passed to
   * the lookup.
   */
  public static FragmentUserVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUserVerificationBinding)bind(component, view, R.layout.fragment_user_verification);
  }
}
