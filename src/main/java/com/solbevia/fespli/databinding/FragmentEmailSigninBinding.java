/*
 * Declares the typed handle for the email sign-in layout. It exposes the layout's two text inputs
 * and three buttons as final fields, holds the Colors and LocalizableStrings values that style and
 * label them, and offers static factories that inflate the layout or attach to a view that already
 * holds it. Concrete subclasses supply the setters, which store a value and schedule the views to
 * refresh; the getters here only read back what those setters stored. Callers inflate or bind
 * first, then set both variables so every view gets its colors and text.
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
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentEmailSigninBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText emailSigninEmailInput;

  @NonNull
  public final TextInputEditText emailSigninPasswordInput;

  @NonNull
  public final MaterialButton emailSigninRegistrationButton;

  @NonNull
  public final MaterialButton emailSigninResetPasswordButton;

  @NonNull
  public final MaterialButton emailSigninSubmitButton;

  /**
   * Written only through setColors; it stays null until a caller sets it, and getColors returns it
   * unchanged.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views that the subclass has already located in the inflated hierarchy; the count
   * tells the base class how many observed variables it will track.
   */
  protected FragmentEmailSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailSigninEmailInput, TextInputEditText emailSigninPasswordInput,
      MaterialButton emailSigninRegistrationButton,
      MaterialButton emailSigninResetPasswordButton, MaterialButton emailSigninSubmitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailSigninEmailInput = emailSigninEmailInput;
    this.emailSigninPasswordInput = emailSigninPasswordInput;
    this.emailSigninRegistrationButton = emailSigninRegistrationButton;
    this.emailSigninResetPasswordButton = emailSigninResetPasswordButton;
    this.emailSigninSubmitButton = emailSigninSubmitButton;
  }

  /**
   * Implementations must also store the value in mColors and trigger a rebind; a null argument is
   * allowed.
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
  public static FragmentEmailSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default binding component, so the binding adapters come
    // from whatever component was set as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailSigninBinding>inflateInternal(inflater, R.layout.fragment_email_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailSigninBinding>inflateInternal(inflater, R.layout.fragment_email_signin, null, false, component);
  }

  public static FragmentEmailSigninBinding bind(@NonNull View view) {
    // Used when the view already came from this layout, for example a view inflated elsewhere and
    // bound afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of this same layout resource.
    return (FragmentEmailSigninBinding)bind(component, view, R.layout.fragment_email_signin);
  }
}
