/*
 * Declares the typed binding for the questionnaire_image_header layout, exposing one description
 * text view and a nullable Colors value for the concrete subclass to apply. Callers build it with
 * an inflate overload or wrap an existing view with bind, then pass colors through the abstract
 * setColors.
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

public abstract class QuestionnaireImageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionnaireImageHeaderDescription;

  /**
   * Holds the last value given to setColors; getColors returns it unchanged, including null.
   */
  @Bindable
  protected Colors mColors;

  protected QuestionnaireImageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView questionnaireImageHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageHeaderDescription = questionnaireImageHeaderDescription;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only by supplying the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireImageHeaderBinding>inflateInternal(inflater, R.layout.questionnaire_image_header, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached view that the caller must place in a parent.
    return ViewDataBinding.<QuestionnaireImageHeaderBinding>inflateInternal(inflater, R.layout.questionnaire_image_header, null, false, component);
  }

  public static QuestionnaireImageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionnaireImageHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (QuestionnaireImageHeaderBinding)bind(component, view, R.layout.questionnaire_image_header);
  }
}
