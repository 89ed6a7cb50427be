/*
 * Declares the typed binding for the questionnaire_image_image layout: a button, date, description
 * and title text views, an image view, and a nullable Colors value. Callers obtain it through
 * inflate, which builds the views from R.layout.questionnaire_image_image, or through bind, which
 * wraps an existing view. They then supply colors through the abstract setColors that a subclass
 * implements. Every view field is final and assigned once in the constructor, so mColors is the
 * only state that changes.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireImageImageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton questionnaireImageImageButton;

  @NonNull
  public final TextView questionnaireImageImageDate;

  @NonNull
  public final TextView questionnaireImageImageDescription;

  @NonNull
  public final TextView questionnaireImageImageTitle;

  @NonNull
  public final ImageView questionnaireImageImageView;

  /**
   * Null until setColors stores a value; getColors returns it as is.
   */
  @Bindable
  protected Colors mColors;

  protected QuestionnaireImageImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton questionnaireImageImageButton,
      TextView questionnaireImageImageDate, TextView questionnaireImageImageDescription,
      TextView questionnaireImageImageTitle, ImageView questionnaireImageImageView) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its table of observed-object
    // registrations by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageImageButton = questionnaireImageImageButton;
    this.questionnaireImageImageDate = questionnaireImageImageDate;
    this.questionnaireImageImageDescription = questionnaireImageImageDescription;
    this.questionnaireImageImageTitle = questionnaireImageImageTitle;
    this.questionnaireImageImageView = questionnaireImageImageView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireImageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. root gives layout parameters and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireImageImageBinding>inflateInternal(inflater, R.layout.questionnaire_image_image, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireImageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionnaireImageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<QuestionnaireImageImageBinding>inflateInternal(inflater, R.layout.questionnaire_image_image, null, false, component);
  }

  public static QuestionnaireImageImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionnaireImageImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding via the layout id and casts the result to this type.
    return (QuestionnaireImageImageBinding)bind(component, view, R.layout.questionnaire_image_image);
  }
}
