/*
 * Gives typed access to the instruction layout's images container, message text and next button,
 * plus a bindable Colors palette, and creates instances by inflating
 * R.layout.fragment_questionnaire_image_instruction or by binding an existing view. The protected
 * constructor receives the three views from a subclass that finds them in the inflated hierarchy,
 * and that subclass implements setColors. getColors only reads the shared mColors field. Each
 * overload that omits a component passes DataBindingUtil.getDefaultComponent() to its sibling,
 * which then calls inflateInternal or the base bind with this layout id.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireImageInstructionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout questionnaireImageInstructionImagesContainer;

  @NonNull
  public final TextView questionnaireImageInstructionMessage;

  @NonNull
  public final MaterialButton questionnaireImageInstructionNextButton;

  /**
   * Written by the subclass's setColors and read by getColors; it is null until a palette is
   * supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observed objects the base class tracks. The three views are
   * stored final, so they stay fixed for the life of the binding.
   */
  protected FragmentQuestionnaireImageInstructionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout questionnaireImageInstructionImagesContainer,
      TextView questionnaireImageInstructionMessage,
      MaterialButton questionnaireImageInstructionNextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageInstructionImagesContainer = questionnaireImageInstructionImagesContainer;
    this.questionnaireImageInstructionMessage = questionnaireImageInstructionMessage;
    this.questionnaireImageInstructionNextButton = questionnaireImageInstructionNextButton;
  }

  /**
   * Left to the subclass, which decides how the palette is stored, observed and applied to the
   * views.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireImageInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; the component is whatever
    // DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireImageInstructionBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated hierarchy unattached to any
    // container.
    return ViewDataBinding.<FragmentQuestionnaireImageInstructionBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_instruction, null, false, component);
  }

  public static FragmentQuestionnaireImageInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionnaireImageInstructionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this abstract type.
    return (FragmentQuestionnaireImageInstructionBinding)bind(component, view, R.layout.fragment_questionnaire_image_instruction);
  }
}
