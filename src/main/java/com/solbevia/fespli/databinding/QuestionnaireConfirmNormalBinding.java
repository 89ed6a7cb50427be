/*
 * Declares the binding for the questionnaire_confirm_normal layout. It holds public handles to a
 * label TextView and a value TextView, plus a Colors value the layout reads. Instances come from
 * the static inflate and bind methods, all routed through ViewDataBinding with the default binding
 * component. Colors arrive through the abstract setColors, which an implementing subclass must
 * supply.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireConfirmNormalBinding extends ViewDataBinding {
  /**
   * Both view fields are set once in the constructor and annotated non-null for callers.
   */
  @NonNull
  public final TextView questionnaireConfirmNormalLabel;

  @NonNull
  public final TextView questionnaireConfirmNormalValue;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding keeps for updateRegistration.
   */
  protected QuestionnaireConfirmNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView questionnaireConfirmNormalLabel,
      TextView questionnaireConfirmNormalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireConfirmNormalLabel = questionnaireConfirmNormalLabel;
    this.questionnaireConfirmNormalValue = questionnaireConfirmNormalValue;
  }

  /**
   * Abstract so the implementing class decides how the new Colors is registered and when the views
   * are recolored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireConfirmNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmNormalBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_normal, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireConfirmNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireConfirmNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireConfirmNormalBinding>inflateInternal(inflater, R.layout.questionnaire_confirm_normal, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from questionnaire_confirm_normal; the layout id
   * selects the binding class.
   */
  public static QuestionnaireConfirmNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static QuestionnaireConfirmNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuestionnaireConfirmNormalBinding)bind(component, view, R.layout.questionnaire_confirm_normal);
  }
}
