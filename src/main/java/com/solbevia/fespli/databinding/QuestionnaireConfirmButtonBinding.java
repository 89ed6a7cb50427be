/*
 * Declares the binding for the questionnaire_confirm_button layout. It holds a public handle to
 * the layout's MaterialButton plus two values the layout reads: a LocalizableStrings for the
 * button label and a Colors for its colors. The static inflate and bind methods create an instance
 * through ViewDataBinding with the default binding component. Callers then supply values through
 * setStrings and setColors, which QuestionnaireConfirmButtonBindingImpl implements to schedule a
 * rebind.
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

public abstract class QuestionnaireConfirmButtonBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view array the subclass resolves.
   */
  @NonNull
  public final MaterialButton questionnaireConfirmButton;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 2 for _localFieldCount: slot 0 observes colors, slot 1 observes strings.
   */
  protected QuestionnaireConfirmButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton questionnaireConfirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireConfirmButton = questionnaireConfirmButton;
  }

  /**
   * Abstract so the subclass can re-register the observer and set the strings dirty bit before
   * storing the value.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, or null if
    // nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmButtonBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_button, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; without a parent the root's XML layout
    // parameters are not applied, and the caller must attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmButtonBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_button, null, false, component);
  }

  /**
   * For a view already inflated from questionnaire_confirm_button; the layout id selects which
   * binding class the library builds.
   */
  public static QuestionnaireConfirmButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static QuestionnaireConfirmButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuestionnaireConfirmButtonBinding)bind(component, view, R.layout.questionnaire_confirm_button);
  }
}
