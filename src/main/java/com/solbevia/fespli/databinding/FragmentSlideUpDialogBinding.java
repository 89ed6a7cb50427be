/*
 * Holds typed references to the views of the slide-up dialog layout under a FrameLayout root: a
 * background container, title and message texts and two buttons. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which looks up each child by id and builds the holder only if all five are found. The
 * fields are final and set once, so the holder does not change after construction.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentSlideUpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout slideUpDialogBg;

  @NonNull
  public final TextView slideUpDialogMessage;

  @NonNull
  public final MaterialButton slideUpDialogPrimaryButton;

  @NonNull
  public final MaterialButton slideUpDialogSecondaryButton;

  @NonNull
  public final TextView slideUpDialogTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FragmentSlideUpDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout slideUpDialogBg, @NonNull TextView slideUpDialogMessage,
      @NonNull MaterialButton slideUpDialogPrimaryButton,
      @NonNull MaterialButton slideUpDialogSecondaryButton, @NonNull TextView slideUpDialogTitle) {
    this.rootView = rootView;
    this.slideUpDialogBg = slideUpDialogBg;
    this.slideUpDialogMessage = slideUpDialogMessage;
    this.slideUpDialogPrimaryButton = slideUpDialogPrimaryButton;
    this.slideUpDialogSecondaryButton = slideUpDialogSecondaryButton;
    this.slideUpDialogTitle = slideUpDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_slide_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideUpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path with id still set to the first view that was not found.
    missingId: {
      id = R.id.slide_up_dialog_bg;
      LinearLayout slideUpDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDialogBg == null) {
        break missingId;
      }

      id = R.id.slide_up_dialog_message;
      TextView slideUpDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDialogMessage == null) {
        break missingId;
      }

      id = R.id.slide_up_dialog_primary_button;
      MaterialButton slideUpDialogPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.slide_up_dialog_secondary_button;
      MaterialButton slideUpDialogSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDialogSecondaryButton == null) {
        break missingId;
      }

      id = R.id.slide_up_dialog_title;
      TextView slideUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (slideUpDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSlideUpDialogBinding((FrameLayout) rootView, slideUpDialogBg,
          slideUpDialogMessage, slideUpDialogPrimaryButton, slideUpDialogSecondaryButton,
          slideUpDialogTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
