/*
 * Declares the typed binding for the questionnaire_image_confirm layout: a check button, content,
 * subtitle and title views, plus a nullable Colors value that the concrete subclass applies to
 * them. Instances come from the inflate overloads, which build the views from
 * R.layout.questionnaire_image_confirm, or from bind, which wraps an existing view. Afterwards the
 * caller assigns colors through setColors. The view fields are final and set once in the
 * constructor, so only mColors changes over the object's life.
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

public abstract class QuestionnaireImageConfirmBinding extends ViewDataBinding {
  /**
   * Typed as a Material button. Unlike the three text views, the concrete binding applies no
   * colors to it.
   */
  @NonNull
  public final MaterialButton questionnaireImageConfirmCheckButton;

  @NonNull
  public final TextView questionnaireImageConfirmContent;

  @NonNull
  public final TextView questionnaireImageConfirmSubtitle;

  @NonNull
  public final TextView questionnaireImageConfirmTitle;

  /**
   * Null until setColors runs; the subclass reads it during each rebind.
   */
  @Bindable
  protected Colors mColors;

  protected QuestionnaireImageConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton questionnaireImageConfirmCheckButton,
      TextView questionnaireImageConfirmContent, TextView questionnaireImageConfirmSubtitle,
      TextView questionnaireImageConfirmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageConfirmCheckButton = questionnaireImageConfirmCheckButton;
    this.questionnaireImageConfirmContent = questionnaireImageConfirmContent;
    this.questionnaireImageConfirmSubtitle = questionnaireImageConfirmSubtitle;
    this.questionnaireImageConfirmTitle = questionnaireImageConfirmTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters, and it becomes the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireImageConfirmBinding>inflateInternal(inflater, R.layout.questionnaire_image_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<QuestionnaireImageConfirmBinding>inflateInternal(inflater, R.layout.questionnaire_image_confirm, null, false, component);
  }

  public static QuestionnaireImageConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionnaireImageConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through the layout id and casts it to this type.
    return (QuestionnaireImageConfirmBinding)bind(component, view, R.layout.questionnaire_image_confirm);
  }
}
