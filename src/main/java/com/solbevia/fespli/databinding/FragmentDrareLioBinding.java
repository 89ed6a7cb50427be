/*
 * Declares the abstract data binding for the fragment_ticket_registration layout. It exposes
 * public references to three text views, two edit texts, one text input layout and three buttons,
 * plus bindable colors and strings variables. The static inflate and bind factories let
 * ViewDataBinding build the concrete subclass. That subclass fills the view fields through the
 * protected constructor and implements the two setters, and the getters only return what those
 * setters stored.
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
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentDrareLioBinding extends ViewDataBinding {
  @NonNull
  public final TextView drareLioDescription;

  @NonNull
  public final MaterialButton drareLioNoTicketHelpButton;

  @NonNull
  public final TextView drareLioPhoneNumberDescription;

  @NonNull
  public final TextInputEditText drareLioPhoneNumberEditText;

  @NonNull
  public final MaterialButton drareLioPhoneNumberHelpButton;

  @NonNull
  public final TextInputEditText drareLioReferenceNumberEditText;

  @NonNull
  public final TextView drareLioReferenceNumberLabel;

  @NonNull
  public final TextInputLayout drareLioReferenceNumberTextInput;

  @NonNull
  public final MaterialButton drareLioSendButton;

  /**
   * Null until the subclass setter stores a value; no default is created here.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Nine view references, already located by the subclass, are copied into final fields;
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected FragmentDrareLioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView drareLioDescription,
      MaterialButton drareLioNoTicketHelpButton,
      TextView drareLioPhoneNumberDescription,
      TextInputEditText drareLioPhoneNumberEditText,
      MaterialButton drareLioPhoneNumberHelpButton,
      TextInputEditText drareLioReferenceNumberEditText,
      TextView drareLioReferenceNumberLabel,
      TextInputLayout drareLioReferenceNumberTextInput,
      MaterialButton drareLioSendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drareLioDescription = drareLioDescription;
    this.drareLioNoTicketHelpButton = drareLioNoTicketHelpButton;
    this.drareLioPhoneNumberDescription = drareLioPhoneNumberDescription;
    this.drareLioPhoneNumberEditText = drareLioPhoneNumberEditText;
    this.drareLioPhoneNumberHelpButton = drareLioPhoneNumberHelpButton;
    this.drareLioReferenceNumberEditText = drareLioReferenceNumberEditText;
    this.drareLioReferenceNumberLabel = drareLioReferenceNumberLabel;
    this.drareLioReferenceNumberTextInput = drareLioReferenceNumberTextInput;
    this.drareLioSendButton = drareLioSendButton;
  }

  /**
   * Abstract here, so the concrete binding decides how a new colors value reaches the views.
   */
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
  public static FragmentDrareLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrareLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ticket_registration; root is only a source of layout parameters unless
    // attachToRoot is true.
    return ViewDataBinding.<FragmentDrareLioBinding>inflateInternal(inflater, R.layout.fragment_ticket_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrareLioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrareLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDrareLioBinding>inflateInternal(inflater, R.layout.fragment_ticket_registration, null, false, component);
  }

  public static FragmentDrareLioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrareLioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates a binding for an already inflated view; the cast assumes that view came
    // from fragment_ticket_registration.
    return (FragmentDrareLioBinding)bind(component, view, R.layout.fragment_ticket_registration);
  }
}
