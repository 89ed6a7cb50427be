/*
 * Gives typed access to the toolbar and the two frame containers of the camera dialog layout, plus
 * a bindable Colors palette, and creates instances either by inflating
 * R.layout.fragment_questionnaire_image_camera_dialog or by binding an existing view.
 * FragmentQuestionnaireImageCameraDialogBindingImpl supplies the views through the protected
 * constructor and implements setColors. getColors only reads the shared mColors field. Each
 * overload that omits a component passes DataBindingUtil.getDefaultComponent() to its sibling,
 * which then calls inflateInternal or the base bind with this layout id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireImageCameraDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout questionnaireImageCameraDialogChildContainer;

  @NonNull
  public final FrameLayout questionnaireImageCameraDialogMainContainer;

  @NonNull
  public final Toolbar questionnaireImageCameraDialogToolbar;

  /**
   * Written only by setColors in the subclass and read back by getColors and by the subclass when
   * it recolours the toolbar; it stays null until a palette is supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observed objects the base class tracks; the subclass passes
   * 1, for the Colors palette. The views come in already found in the inflated hierarchy and are
   * stored final, so they stay fixed for the life of the binding.
   */
  protected FragmentQuestionnaireImageCameraDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout questionnaireImageCameraDialogChildContainer,
      FrameLayout questionnaireImageCameraDialogMainContainer,
      Toolbar questionnaireImageCameraDialogToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageCameraDialogChildContainer = questionnaireImageCameraDialogChildContainer;
    this.questionnaireImageCameraDialogMainContainer = questionnaireImageCameraDialogMainContainer;
    this.questionnaireImageCameraDialogToolbar = questionnaireImageCameraDialogToolbar;
  }

  /**
   * The implementation also moves the change observation to the new palette and schedules a
   * rebind, so callers only need this one call.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireImageCameraDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; the component is whatever
    // DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageCameraDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionnaireImageCameraDialogBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_camera_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageCameraDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageCameraDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated hierarchy unattached to any
    // container.
    return ViewDataBinding.<FragmentQuestionnaireImageCameraDialogBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_camera_dialog, null, false, component);
  }

  public static FragmentQuestionnaireImageCameraDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionnaireImageCameraDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this abstract type.
    return (FragmentQuestionnaireImageCameraDialogBinding)bind(component, view, R.layout.fragment_questionnaire_image_camera_dialog);
  }
}
