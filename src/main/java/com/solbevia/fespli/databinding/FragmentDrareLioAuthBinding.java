/*
 * Declares the abstract data binding for the fragment_ticket_registration_auth layout. It holds
 * public references to a label, four code entry fields and two buttons, plus two bindable
 * variables for colors and localized strings. The static inflate and bind factories hand layout
 * creation to the ViewDataBinding machinery, which returns a concrete subclass.
 * FragmentDrareLioAuthBindingImpl supplies the setters, which store the variables and schedule a
 * rebind that pushes colors and text onto the views.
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

public abstract class FragmentDrareLioAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView drareLioAuthCode;

  @NonNull
  public final TextInputEditText drareLioAuthCodeEditText0;

  @NonNull
  public final TextInputEditText drareLioAuthCodeEditText1;

  @NonNull
  public final TextInputEditText drareLioAuthCodeEditText2;

  @NonNull
  public final TextInputEditText drareLioAuthCodeEditText3;

  @NonNull
  public final MaterialButton drareLioAuthHelpButton;

  @NonNull
  public final MaterialButton drareLioAuthSendButton;

  /**
   * Stays null until setColors runs; the getter only reads it and never computes a value.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * View references arrive already located by the subclass; _localFieldCount is how many
   * observable variables the base class tracks, and FragmentDrareLioAuthBindingImpl passes 2.
   */
  protected FragmentDrareLioAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView drareLioAuthCode,
      TextInputEditText drareLioAuthCodeEditText0,
      TextInputEditText drareLioAuthCodeEditText1,
      TextInputEditText drareLioAuthCodeEditText2,
      TextInputEditText drareLioAuthCodeEditText3,
      MaterialButton drareLioAuthHelpButton,
      MaterialButton drareLioAuthSendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drareLioAuthCode = drareLioAuthCode;
    this.drareLioAuthCodeEditText0 = drareLioAuthCodeEditText0;
    this.drareLioAuthCodeEditText1 = drareLioAuthCodeEditText1;
    this.drareLioAuthCodeEditText2 = drareLioAuthCodeEditText2;
    this.drareLioAuthCodeEditText3 = drareLioAuthCodeEditText3;
    this.drareLioAuthHelpButton = drareLioAuthHelpButton;
    this.drareLioAuthSendButton = drareLioAuthSendButton;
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
  public static FragmentDrareLioAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrareLioAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ticket_registration_auth; when attachToRoot is false, root only supplies
    // layout parameters and the returned view has no parent.
    return ViewDataBinding.<FragmentDrareLioAuthBinding>inflateInternal(inflater, R.layout.fragment_ticket_registration_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrareLioAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrareLioAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the root view gets no parent layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentDrareLioAuthBinding>inflateInternal(inflater, R.layout.fragment_ticket_registration_auth, null, false, component);
  }

  public static FragmentDrareLioAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrareLioAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view tree; the cast holds only if that view was inflated from this
    // layout.
    return (FragmentDrareLioAuthBinding)bind(component, view, R.layout.fragment_ticket_registration_auth);
  }
}
