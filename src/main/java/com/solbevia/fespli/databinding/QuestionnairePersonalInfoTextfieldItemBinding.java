/*
 * Holds typed references to the four views of the questionnaire_personal_info_textfield_item
 * layout together with the colors variable, and offers static factories that either inflate that
 * layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and returns an instance of a
 * subclass that implements setColors. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the questionnaire_personal_info_textfield_item layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class QuestionnairePersonalInfoTextfieldItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText questionnairePersonalInfoTextfieldInput;

  @NonNull
  public final TextInputLayout questionnairePersonalInfoTextfieldInputLayout;

  @NonNull
  public final LinearLayout questionnairePersonalInfoTextfieldItem;

  @NonNull
  public final TextView questionnairePersonalInfoTextfieldLabel;

  /**
   * Last value passed to setColors; it stays null until one is set, and getColors hands it back
   * unchanged.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Receives views the subclass has already located, so each final field is assigned exactly once
   * here; _localFieldCount is how many observable variables the subclass watches.
   */
  protected QuestionnairePersonalInfoTextfieldItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText questionnairePersonalInfoTextfieldInput,
      TextInputLayout questionnairePersonalInfoTextfieldInputLayout,
      LinearLayout questionnairePersonalInfoTextfieldItem,
      TextView questionnairePersonalInfoTextfieldLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnairePersonalInfoTextfieldInput = questionnairePersonalInfoTextfieldInput;
    this.questionnairePersonalInfoTextfieldInputLayout = questionnairePersonalInfoTextfieldInputLayout;
    this.questionnairePersonalInfoTextfieldItem = questionnairePersonalInfoTextfieldItem;
    this.questionnairePersonalInfoTextfieldLabel = questionnairePersonalInfoTextfieldLabel;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value also schedules a rebind
   * of the views.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnairePersonalInfoTextfieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated row is added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnairePersonalInfoTextfieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnairePersonalInfoTextfieldItemBinding>inflateInternal(inflater, R.layout.questionnaire_personal_info_textfield_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnairePersonalInfoTextfieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnairePersonalInfoTextfieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row gets no layout parameters from a
    // parent and the caller must attach the returned root itself.
    return ViewDataBinding.<QuestionnairePersonalInfoTextfieldItemBinding>inflateInternal(inflater, R.layout.questionnaire_personal_info_textfield_item, null, false, component);
  }

  public static QuestionnairePersonalInfoTextfieldItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionnairePersonalInfoTextfieldItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from
    // questionnaire_personal_info_textfield_item.
    return (QuestionnairePersonalInfoTextfieldItemBinding)bind(component, view, R.layout.questionnaire_personal_info_textfield_item);
  }
}
