/*
 * Declares the binding for the questionnaire_confirm_identity layout. It holds public handles to a
 * name label and field, an email label and field, and a Colors value the layout reads. The two
 * value views are TextInputEditText fields the user can edit, and the shown binding code only sets
 * their text color. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding with the default binding component. QuestionnaireConfirmIdentityBindingImpl
 * applies the colors after setColors.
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

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireConfirmIdentityBinding extends ViewDataBinding {
  /**
   * The four view fields are set once in the constructor; which view array slot feeds each one is
   * decided in the subclass.
   */
  @NonNull
  public final TextView medicalQuestionnaireConfirmIdentityEmailLabel;

  @NonNull
  public final TextView medicalQuestionnaireConfirmIdentityNameLabel;

  @NonNull
  public final TextInputEditText questionnaireConfirmIdentityEmailValue;

  @NonNull
  public final TextInputEditText questionnaireConfirmIdentityNameValue;

  @Bindable
  protected Colors mColors;

  /**
   * Parameter order is email label, name label, email field, name field, and the subclass passes
   * its array slots in that same order, so reordering here means reordering there.
   */
  protected QuestionnaireConfirmIdentityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView medicalQuestionnaireConfirmIdentityEmailLabel,
      TextView medicalQuestionnaireConfirmIdentityNameLabel,
      TextInputEditText questionnaireConfirmIdentityEmailValue,
      TextInputEditText questionnaireConfirmIdentityNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medicalQuestionnaireConfirmIdentityEmailLabel = medicalQuestionnaireConfirmIdentityEmailLabel;
    this.medicalQuestionnaireConfirmIdentityNameLabel = medicalQuestionnaireConfirmIdentityNameLabel;
    this.questionnaireConfirmIdentityEmailValue = questionnaireConfirmIdentityEmailValue;
    this.questionnaireConfirmIdentityNameValue = questionnaireConfirmIdentityNameValue;
  }

  /**
   * The subclass registers an observer on the new Colors and schedules a rebind before the colors
   * show.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmIdentityBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_identity, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the caller adds the root itself, and the root's XML layout
    // parameters are not applied at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmIdentityBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_identity, null, false, component);
  }

  /**
   * Takes the root of an already inflated questionnaire_confirm_identity view; the layout id
   * selects the binding class to build.
   */
  public static QuestionnaireConfirmIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static QuestionnaireConfirmIdentityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuestionnaireConfirmIdentityBinding)bind(component, view, R.layout.questionnaire_confirm_identity);
  }
}
