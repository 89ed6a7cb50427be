/*
 * Declares the typed binding for the questionnaire_header layout: the description and message text
 * views, the logo image view, and a nullable Colors value that the layout's expressions read.
 * Callers get an instance from an inflate overload, which builds the views from
 * R.layout.questionnaire_header, or from bind, which wraps a view that is already inflated. They
 * then call setColors, whose concrete version applies the colors. The view fields are fixed at
 * construction, so mColors is the only state that changes.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionnaireHeaderDescription;

  @NonNull
  public final ImageView questionnaireHeaderLogo;

  @NonNull
  public final TextView questionnaireHeaderMessage;

  /**
   * Written only through the abstract setColors. getColors returns it as is, so it is null until a
   * value is set.
   */
  @Bindable
  protected Colors mColors;

  protected QuestionnaireHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionnaireHeaderDescription, ImageView questionnaireHeaderLogo,
      TextView questionnaireHeaderMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireHeaderDescription = questionnaireHeaderDescription;
    this.questionnaireHeaderLogo = questionnaireHeaderLogo;
    this.questionnaireHeaderMessage = questionnaireHeaderMessage;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so the caller need not pass one. The inflated tree is
    // added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireHeaderBinding>inflateInternal(inflater, R.layout.questionnaire_header, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<QuestionnaireHeaderBinding>inflateInternal(inflater, R.layout.questionnaire_header, null, false, component);
  }

  public static QuestionnaireHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionnaireHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id, then casts the result to this type.
    return (QuestionnaireHeaderBinding)bind(component, view, R.layout.questionnaire_header);
  }
}
