/*
 * Declares the typed holder for the fragment_questionnaire_image_camera layout. It holds a camera
 * PreviewView, a preview frame, two frame and image pairs (one pair named horizontal), a message
 * text, a shutter button and one bindable Colors variable. Every static inflate and bind overload
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout resource. The
 * concrete subclass passes the looked-up views to the constructor and implements setColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireImageCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraDialogFrameImage;

  @NonNull
  public final ImageView cameraDialogFrameImageHorizontal;

  @NonNull
  public final FrameLayout questionnaireImageCameraFrame;

  @NonNull
  public final FrameLayout questionnaireImageCameraFrameHorizontal;

  @NonNull
  public final TextView questionnaireImageCameraMessage;

  /**
   * In the concrete class this is the layout's root view, since it receives slot 0 of the bindings
   * array.
   */
  @NonNull
  public final FrameLayout questionnaireImageCameraPreview;

  /**
   * Camera preview surface; nothing in the bindings connects it to a camera.
   */
  @NonNull
  public final PreviewView questionnaireImageCameraPreviewView;

  @NonNull
  public final MaterialButton questionnaireImageCameraShutter;

  /**
   * Assigned by the subclass's setColors and returned by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Views are assigned in parameter order. The subclass passes them from slots 5, 3, 4, 2, 6, 0, 1
   * and 7.
   */
  protected FragmentQuestionnaireImageCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraDialogFrameImage,
      ImageView cameraDialogFrameImageHorizontal, FrameLayout questionnaireImageCameraFrame,
      FrameLayout questionnaireImageCameraFrameHorizontal,
      TextView questionnaireImageCameraMessage, FrameLayout questionnaireImageCameraPreview,
      PreviewView questionnaireImageCameraPreviewView,
      MaterialButton questionnaireImageCameraShutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraDialogFrameImage = cameraDialogFrameImage;
    this.cameraDialogFrameImageHorizontal = cameraDialogFrameImageHorizontal;
    this.questionnaireImageCameraFrame = questionnaireImageCameraFrame;
    this.questionnaireImageCameraFrameHorizontal = questionnaireImageCameraFrameHorizontal;
    this.questionnaireImageCameraMessage = questionnaireImageCameraMessage;
    this.questionnaireImageCameraPreview = questionnaireImageCameraPreview;
    this.questionnaireImageCameraPreviewView = questionnaireImageCameraPreviewView;
    this.questionnaireImageCameraShutter = questionnaireImageCameraShutter;
  }

  /**
   * Abstract, so the concrete class decides what storing the value does.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params; attachToRoot true also adds the tree to it.
    return ViewDataBinding.<FragmentQuestionnaireImageCameraBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentQuestionnaireImageCameraBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image_camera, null, false, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentQuestionnaireImageCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_questionnaire_image_camera, so the view is expected
    // to be that layout's root.
    return (FragmentQuestionnaireImageCameraBinding)bind(component, view, R.layout.fragment_questionnaire_image_camera);
  }
}
