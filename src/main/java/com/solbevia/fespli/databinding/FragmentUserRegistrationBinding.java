/*
 * Gives typed access to the fragment_user_registration view tree. Final fields hold non-null
 * references to the scroll view, the LinearLayout groups, each input with its label, the
 * subscription switch and the send button. Two bindable slots hold a Colors and a
 * LocalizableStrings value. Callers get an instance from the static inflate or bind factories,
 * which pass the layout id to ViewDataBinding, and then supply colors and strings through the
 * abstract setters. The getters only return what the subclass last stored in mColors and mStrings.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Every view field is final and is assigned exactly once in the constructor. Adding a view
 * therefore needs a field, a constructor parameter and an assignment, all in the position where
 * the subclass passes it.
 */
public abstract class FragmentUserRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout userRegistrationAddressContainer;

  @NonNull
  public final LinearLayout userRegistrationCity;

  @NonNull
  public final TextInputEditText userRegistrationCityTextfieldInput;

  @NonNull
  public final TextView userRegistrationCityTextfieldLabel;

  @NonNull
  public final FrameLayout userRegistrationEmailSubscriptionStatus;

  @NonNull
  public final TextView userRegistrationEmailSubscriptionStatusLabel;

  @NonNull
  public final SwitchCompat userRegistrationEmailSubscriptionStatusSwitch;

  /**
   * Unlike city, the names, the address lines, postal code and state, the email input has no
   * LinearLayout field here. Only the input and its label are exposed.
   */
  @NonNull
  public final TextInputEditText userRegistrationEmailTextfieldInput;

  @NonNull
  public final TextView userRegistrationEmailTextfieldLabel;

  @NonNull
  public final LinearLayout userRegistrationFirstName;

  @NonNull
  public final LinearLayout userRegistrationFirstNameKana;

  @NonNull
  public final TextInputEditText userRegistrationFirstNameKanaTextfieldInput;

  @NonNull
  public final TextView userRegistrationFirstNameKanaTextfieldLabel;

  @NonNull
  public final TextInputEditText userRegistrationFirstNameTextfieldInput;

  @NonNull
  public final TextView userRegistrationFirstNameTextfieldLabel;

  @NonNull
  public final LinearLayout userRegistrationLastName;

  @NonNull
  public final LinearLayout userRegistrationLastNameKana;

  @NonNull
  public final TextInputEditText userRegistrationLastNameKanaTextfieldInput;

  @NonNull
  public final TextView userRegistrationLastNameKanaTextfieldLabel;

  @NonNull
  public final TextInputEditText userRegistrationLastNameTextfieldInput;

  @NonNull
  public final TextView userRegistrationLastNameTextfieldLabel;

  @NonNull
  public final LinearLayout userRegistrationLine1;

  @NonNull
  public final TextInputEditText userRegistrationLine1TextfieldInput;

  @NonNull
  public final TextView userRegistrationLine1TextfieldLabel;

  @NonNull
  public final LinearLayout userRegistrationLine2;

  @NonNull
  public final TextInputEditText userRegistrationLine2TextfieldInput;

  @NonNull
  public final TextView userRegistrationLine2TextfieldLabel;

  /**
   * Phone number, like email, is exposed only as an input and a label.
   */
  @NonNull
  public final TextInputEditText userRegistrationPhoneNumberTextfieldInput;

  @NonNull
  public final TextView userRegistrationPhoneNumberTextfieldLabel;

  @NonNull
  public final LinearLayout userRegistrationPostalCode;

  @NonNull
  public final TextInputEditText userRegistrationPostalCodeTextfieldInput;

  @NonNull
  public final TextView userRegistrationPostalCodeTextfieldLabel;

  /**
   * Scrollable container of the form, reached by id. executeBindings binds no color to it.
   */
  @NonNull
  public final NestedScrollView userRegistrationScroll;

  /**
   * executeBindings sets nothing on the send button, so it keeps whatever the layout and callers
   * give it.
   */
  @NonNull
  public final MaterialButton userRegistrationSendButton;

  @NonNull
  public final LinearLayout userRegistrationState;

  @NonNull
  public final TextInputEditText userRegistrationStateTextfieldInput;

  @NonNull
  public final TextView userRegistrationStateTextfieldLabel;

  /**
   * Last Colors passed to setColors. The subclass reads it in executeBindings, and it is null
   * until first set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Last LocalizableStrings passed to setStrings, returned by getStrings, and null until set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected FragmentUserRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout userRegistrationAddressContainer, LinearLayout userRegistrationCity,
      TextInputEditText userRegistrationCityTextfieldInput, TextView userRegistrationCityTextfieldLabel,
      FrameLayout userRegistrationEmailSubscriptionStatus,
      TextView userRegistrationEmailSubscriptionStatusLabel,
      SwitchCompat userRegistrationEmailSubscriptionStatusSwitch,
      TextInputEditText userRegistrationEmailTextfieldInput, TextView userRegistrationEmailTextfieldLabel,
      LinearLayout userRegistrationFirstName, LinearLayout userRegistrationFirstNameKana,
      TextInputEditText userRegistrationFirstNameKanaTextfieldInput,
      TextView userRegistrationFirstNameKanaTextfieldLabel,
      TextInputEditText userRegistrationFirstNameTextfieldInput,
      TextView userRegistrationFirstNameTextfieldLabel, LinearLayout userRegistrationLastName,
      LinearLayout userRegistrationLastNameKana,
      TextInputEditText userRegistrationLastNameKanaTextfieldInput,
      TextView userRegistrationLastNameKanaTextfieldLabel,
      TextInputEditText userRegistrationLastNameTextfieldInput,
      TextView userRegistrationLastNameTextfieldLabel, LinearLayout userRegistrationLine1,
      TextInputEditText userRegistrationLine1TextfieldInput,
      TextView userRegistrationLine1TextfieldLabel, LinearLayout userRegistrationLine2,
      TextInputEditText userRegistrationLine2TextfieldInput,
      TextView userRegistrationLine2TextfieldLabel,
      TextInputEditText userRegistrationPhoneNumberTextfieldInput,
      TextView userRegistrationPhoneNumberTextfieldLabel, LinearLayout userRegistrationPostalCode,
      TextInputEditText userRegistrationPostalCodeTextfieldInput,
      TextView userRegistrationPostalCodeTextfieldLabel, NestedScrollView userRegistrationScroll,
      MaterialButton userRegistrationSendButton, LinearLayout userRegistrationState,
      TextInputEditText userRegistrationStateTextfieldInput,
      TextView userRegistrationStateTextfieldLabel) {
    // super must run first; it records the component, the root and the field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.userRegistrationAddressContainer = userRegistrationAddressContainer;
    this.userRegistrationCity = userRegistrationCity;
    this.userRegistrationCityTextfieldInput = userRegistrationCityTextfieldInput;
    this.userRegistrationCityTextfieldLabel = userRegistrationCityTextfieldLabel;
    this.userRegistrationEmailSubscriptionStatus = userRegistrationEmailSubscriptionStatus;
    this.userRegistrationEmailSubscriptionStatusLabel = userRegistrationEmailSubscriptionStatusLabel;
    this.userRegistrationEmailSubscriptionStatusSwitch = userRegistrationEmailSubscriptionStatusSwitch;
    this.userRegistrationEmailTextfieldInput = userRegistrationEmailTextfieldInput;
    this.userRegistrationEmailTextfieldLabel = userRegistrationEmailTextfieldLabel;
    this.userRegistrationFirstName = userRegistrationFirstName;
    this.userRegistrationFirstNameKana = userRegistrationFirstNameKana;
    this.userRegistrationFirstNameKanaTextfieldInput = userRegistrationFirstNameKanaTextfieldInput;
    this.userRegistrationFirstNameKanaTextfieldLabel = userRegistrationFirstNameKanaTextfieldLabel;
    this.userRegistrationFirstNameTextfieldInput = userRegistrationFirstNameTextfieldInput;
    this.userRegistrationFirstNameTextfieldLabel = userRegistrationFirstNameTextfieldLabel;
    this.userRegistrationLastName = userRegistrationLastName;
    this.userRegistrationLastNameKana = userRegistrationLastNameKana;
    this.userRegistrationLastNameKanaTextfieldInput = userRegistrationLastNameKanaTextfieldInput;
    this.userRegistrationLastNameKanaTextfieldLabel = userRegistrationLastNameKanaTextfieldLabel;
    this.userRegistrationLastNameTextfieldInput = userRegistrationLastNameTextfieldInput;
    this.userRegistrationLastNameTextfieldLabel = userRegistrationLastNameTextfieldLabel;
    this.userRegistrationLine1 = userRegistrationLine1;
    this.userRegistrationLine1TextfieldInput = userRegistrationLine1TextfieldInput;
    this.userRegistrationLine1TextfieldLabel = userRegistrationLine1TextfieldLabel;
    this.userRegistrationLine2 = userRegistrationLine2;
    this.userRegistrationLine2TextfieldInput = userRegistrationLine2TextfieldInput;
    this.userRegistrationLine2TextfieldLabel = userRegistrationLine2TextfieldLabel;
    this.userRegistrationPhoneNumberTextfieldInput = userRegistrationPhoneNumberTextfieldInput;
    this.userRegistrationPhoneNumberTextfieldLabel = userRegistrationPhoneNumberTextfieldLabel;
    this.userRegistrationPostalCode = userRegistrationPostalCode;
    this.userRegistrationPostalCodeTextfieldInput = userRegistrationPostalCodeTextfieldInput;
    this.userRegistrationPostalCodeTextfieldLabel = userRegistrationPostalCodeTextfieldLabel;
    this.userRegistrationScroll = userRegistrationScroll;
    this.userRegistrationSendButton = userRegistrationSendButton;
    this.userRegistrationState = userRegistrationState;
    this.userRegistrationStateTextfieldInput = userRegistrationStateTextfieldInput;
    this.userRegistrationStateTextfieldLabel = userRegistrationStateTextfieldLabel;
  }

  /**
   * The subclass registers the value for change events, marks colors dirty and schedules a rebind.
   * Null is accepted and gives zero colors on the next pass.
   */
  public abstract void setColors(@Nullable Colors colors);

  /**
   * Returns the stored reference, which is null before the first setColors.
   */
  public Colors getColors() {
    return mColors;
  }

  /**
   * Implementations store the value so getStrings can return it.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing R.layout.fragment_user_registration lets inflateInternal build the binding for this
   * layout and return it typed as this class. component may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRegistrationBinding>inflateInternal(inflater, R.layout.fragment_user_registration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree stays detached and its root layout parameters are not
   * resolved against any container until the caller adds it.
   */
  @NonNull
  public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRegistrationBinding>inflateInternal(inflater, R.layout.fragment_user_registration, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentUserRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's tree came from fragment_user_registration. bind looks up
    // or creates the binding for that layout id.
    return (FragmentUserRegistrationBinding)bind(component, view, R.layout.fragment_user_registration);
  }
}
