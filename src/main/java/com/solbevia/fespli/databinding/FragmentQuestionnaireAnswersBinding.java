/*
 * Declares the single list view of the fragment_questionnaire_answers layout and one bindable
 * Colors variable. It also offers static inflate and bind factories that reach the data binding
 * library with R.layout.fragment_questionnaire_answers. The concrete subclass supplies setColors.
 * getColors only returns the stored field, which is null until set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the fragment_questionnaire_answers layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class FragmentQuestionnaireAnswersBinding extends ViewDataBinding {
  /**
   * Public and final, assigned once by the constructor from the subclass's view mapping.
   */
  @NonNull
  public final RecyclerView questionnaireAnswersRecyclerView;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells ViewDataBinding how many observable variables the subclass may
   * register.
   */
  protected FragmentQuestionnaireAnswersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView questionnaireAnswersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireAnswersRecyclerView = questionnaireAnswersRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireAnswersBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_answers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated views are not attached to any
    // parent.
    return ViewDataBinding.<FragmentQuestionnaireAnswersBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_answers, null, false, component);
  }

  public static FragmentQuestionnaireAnswersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionnaireAnswersBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type. The view is expected to come from
    // fragment_questionnaire_answers.
    return (FragmentQuestionnaireAnswersBinding)bind(component, view, R.layout.fragment_questionnaire_answers);
  }
}
