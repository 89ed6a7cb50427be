/*
 * Declares the binding for the agreement layout. It exposes the layout's button and five text
 * views as final fields and holds two bindable variables, Colors and LocalizableStrings. A
 * subclass supplies both setters and writes the protected fields that the getters return. Each
 * inflate or bind overload without a component forwards DataBindingUtil.getDefaultComponent() to
 * the overload that takes one. That overload inflates or binds R.layout.fragment_agreement through
 * ViewDataBinding.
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

public abstract class FragmentAgreementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreementButton;

  @NonNull
  public final TextView agreementDetail;

  @NonNull
  public final TextView agreementNotice;

  @NonNull
  public final TextView agreementPrivacy;

  @NonNull
  public final TextView agreementSummary;

  @NonNull
  public final TextView agreementTitle;

  /**
   * Written by the subclass setColors and returned by getColors; null until first set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Written by the subclass setStrings and returned by getStrings; null until first set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The views arrive in this fixed parameter order from the subclass, which casts them out of its
   * bindings array.
   */
  protected FragmentAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton agreementButton, TextView agreementDetail, TextView agreementNotice,
      TextView agreementPrivacy, TextView agreementSummary, TextView agreementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementButton = agreementButton;
    this.agreementDetail = agreementDetail;
    this.agreementNotice = agreementNotice;
    this.agreementPrivacy = agreementPrivacy;
    this.agreementSummary = agreementSummary;
    this.agreementTitle = agreementTitle;
  }

  /**
   * Implementations assign mColors; a rebind must follow for the views to be recolored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Implementations assign mStrings.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params for the inflated view.
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, null, false, component);
  }

  public static FragmentAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_agreement.
    return (FragmentAgreementBinding)bind(component, view, R.layout.fragment_agreement);
  }
}
