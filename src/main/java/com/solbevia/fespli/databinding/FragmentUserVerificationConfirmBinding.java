/*
 * Defines the typed view holder for the user verification confirm screen: four code entry fields,
 * the auth, help and resend buttons and an info text, plus two bindable variables, Colors and
 * LocalizableStrings. Every static inflate and bind overload resolves to ViewDataBinding with the
 * fragment_user_verification_confirm layout. The concrete subclass they return implements the
 * setters, which store a variable and schedule the views to be refreshed. Callers inflate or bind
 * first, then set colors and strings; the getters only read back what the setters stored.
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
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentUserVerificationConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton userVerificationConfirmAuthButton;

  @NonNull
  public final TextInputEditText userVerificationConfirmCodeEditText0;

  @NonNull
  public final TextInputEditText userVerificationConfirmCodeEditText1;

  @NonNull
  public final TextInputEditText userVerificationConfirmCodeEditText2;

  @NonNull
  public final TextInputEditText userVerificationConfirmCodeEditText3;

  @NonNull
  public final MaterialButton userVerificationConfirmHelpButton;

  @NonNull
  public final MaterialButton userVerificationConfirmResendButton;

  @NonNull
  public final TextView userVerificationConfirmText;

  /**
   * Last Colors value passed to setColors, read by the subclass when it rebinds and by getColors;
   * null until set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Last LocalizableStrings passed to setStrings; null until set, and while null the bound button
   * labels are written as null.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; each view
   * argument is stored as-is in its final field, so it must already be the matching view of the
   * inflated layout.
   */
  protected FragmentUserVerificationConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton userVerificationConfirmAuthButton,
      TextInputEditText userVerificationConfirmCodeEditText0,
      TextInputEditText userVerificationConfirmCodeEditText1,
      TextInputEditText userVerificationConfirmCodeEditText2,
      TextInputEditText userVerificationConfirmCodeEditText3,
      MaterialButton userVerificationConfirmHelpButton,
      MaterialButton userVerificationConfirmResendButton, TextView userVerificationConfirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userVerificationConfirmAuthButton = userVerificationConfirmAuthButton;
    this.userVerificationConfirmCodeEditText0 = userVerificationConfirmCodeEditText0;
    this.userVerificationConfirmCodeEditText1 = userVerificationConfirmCodeEditText1;
    this.userVerificationConfirmCodeEditText2 = userVerificationConfirmCodeEditText2;
    this.userVerificationConfirmCodeEditText3 = userVerificationConfirmCodeEditText3;
    this.userVerificationConfirmHelpButton = userVerificationConfirmHelpButton;
    this.userVerificationConfirmResendButton = userVerificationConfirmResendButton;
    this.userVerificationConfirmText = userVerificationConfirmText;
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
  public static FragmentUserVerificationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserVerificationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent, attaching only when attachToRoot is
    // true, and returns the binding object created for the new tree.
    return ViewDataBinding.<FragmentUserVerificationConfirmBinding>inflateInternal(inflater, R.layout.fragment_user_verification_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserVerificationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserVerificationConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no parent-derived layout params and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentUserVerificationConfirmBinding>inflateInternal(inflater, R.layout.fragment_user_verification_confirm, null, false, component);
  }

  public static FragmentUserVerificationConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserVerificationConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (FragmentUserVerificationConfirmBinding)bind(component, view, R.layout.fragment_user_verification_confirm);
  }
}
