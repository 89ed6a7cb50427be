/*
 * Declares the typed view holder for the fragment_questionnaire_description layout: one button and
 * five text views as public final fields, plus two bindable variables, a Colors and a
 * LocalizableStrings. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, and
 * through that the data binding library builds the concrete subclass. That subclass fills the view
 * fields through the constructor and implements both setters. Callers inflate or bind first, then
 * hand in the variables, and the subclass decides when the views are refreshed.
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
 * Subclasses must supply the six views and implement setColors and setStrings; the getters only
 * read the protected fields that those setters assign.
 */
public abstract class FragmentQuestionnaireDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton questionnaireDescriptionButton;

  @NonNull
  public final TextView questionnaireDescriptionDetail;

  @NonNull
  public final TextView questionnaireDescriptionNotice;

  @NonNull
  public final TextView questionnaireDescriptionPrivacy;

  @NonNull
  public final TextView questionnaireDescriptionSummary;

  @NonNull
  public final TextView questionnaireDescriptionTitle;

  /**
   * Backing field for the colors variable, assigned by the subclass's setColors and read back by
   * getColors and by the subclass when it rebinds.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Backing field for the strings variable, assigned by the subclass's setStrings and returned by
   * getStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views are stored
   * exactly as passed, so a subclass must give them in this parameter order.
   */
  protected FragmentQuestionnaireDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton questionnaireDescriptionButton,
      TextView questionnaireDescriptionDetail, TextView questionnaireDescriptionNotice,
      TextView questionnaireDescriptionPrivacy, TextView questionnaireDescriptionSummary,
      TextView questionnaireDescriptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireDescriptionButton = questionnaireDescriptionButton;
    this.questionnaireDescriptionDetail = questionnaireDescriptionDetail;
    this.questionnaireDescriptionNotice = questionnaireDescriptionNotice;
    this.questionnaireDescriptionPrivacy = questionnaireDescriptionPrivacy;
    this.questionnaireDescriptionSummary = questionnaireDescriptionSummary;
    this.questionnaireDescriptionTitle = questionnaireDescriptionTitle;
  }

  /**
   * Abstract, so the concrete class can attach change tracking and schedule a rebind; null is
   * accepted.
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
  public static FragmentQuestionnaireDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. When root is non-null but
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentQuestionnaireDescriptionBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentQuestionnaireDescriptionBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_description, null, false, component);
  }

  @NonNull
  public static FragmentQuestionnaireDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentQuestionnaireDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_questionnaire_description, so the view passed in is
    // expected to be the root of that layout.
    return (FragmentQuestionnaireDescriptionBinding)bind(component, view, R.layout.fragment_questionnaire_description);
  }
}
