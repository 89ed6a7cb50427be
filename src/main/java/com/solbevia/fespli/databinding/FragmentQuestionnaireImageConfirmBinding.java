/*
 * Gives typed access to the views of the image confirmation layout: the check and next buttons,
 * the preview image and its date, and the title, subtitle and content texts, plus a bindable
 * Colors palette. Instances come from inflating R.layout.fragment_questionnaire_image_confirm or
 * from binding an existing view. FragmentQuestionnaireImageConfirmBindingImpl fills the seven view
 * fields through the protected constructor and implements setColors, while getColors only reads
 * the shared mColors field. Each overload that omits a component passes
 * DataBindingUtil.getDefaultComponent() to its sibling, which then calls inflateInternal or the
 * base bind with this layout id.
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

public abstract class FragmentQuestionnaireImageConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton questionnaireImageConfirmCheckButton;

  @NonNull
  public final TextView questionnaireImageConfirmContent;

  @NonNull
  public final MaterialButton questionnaireImageConfirmNextButton;

  @NonNull
  public final TextView questionnaireImageConfirmPreviewDate;

  @NonNull
  public final ImageView questionnaireImageConfirmPreviewImage;

  @NonNull
  public final TextView questionnaireImageConfirmSubtitle;

  @NonNull
  public final TextView questionnaireImageConfirmTitle;

  /**
   * Written only by setColors in the subclass and read by getColors and by the subclass when it
   * recolours the screen; it is null until a palette is supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observed objects the base class tracks; the subclass passes
   * 1, for the palette. The seven views arrive already found in the inflated hierarchy and are
   * stored final, so they are fixed for the life of the binding.
   */
  protected FragmentQuestionnaireImageConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton questionnaireImageConfirmCheckButton,
      TextView questionnaireImageConfirmContent, MaterialButton questionnaireImageConfirmNextButton,
      TextView questionnaireImageConfirmPreviewDate, ImageView questionnaireImageConfirmPreviewImage,
      TextView questionnaireImageConfirmSubtitle, TextView questionnaireImageConfirmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageConfirmCheckButton = questionnaireImageConfirmCheckButton;
    this.questionnaireImageConfirmContent = questionnaireImageConfirmContent;
    this.questionnaireImageConfirmNextButton = questionnaireImageConfirmNextButton;
    this.questionnaireImageConfirmPreviewDate = questionnaireImageConfirmPreviewDate;
    this.questionnaireImageConfirmPreviewImage = questionnaireImageConfirmPreviewImage;
    this.questionnaireImageConfirmSubtitle = questionnaireImageConfirmSubtitle;
    this.questionnaireImageConfirmTitle = questionnaireImageConfirmTitle;
  }

  /**
   * The implementation also moves the change observation to the new palette and schedules a
   * rebind, so one call is enough to recolour the screen.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; the component is whatever
    // DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireImageConfirmBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated hierarchy unattached to any
    // container.
    return ViewDataBinding.<FragmentQuestionnaireImageConfirmBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_confirm, null, false, component);
  }

  public static FragmentQuestionnaireImageConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionnaireImageConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this abstract type.
    return (FragmentQuestionnaireImageConfirmBinding)bind(component, view, R.layout.fragment_questionnaire_image_confirm);
  }
}
