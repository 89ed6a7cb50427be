/*
 * Gives typed access to the coach_dialog layout's views: a MaterialButton, an image and a message
 * text under a LinearLayout root. Both inflate overloads inflate the layout and return bind's
 * result. bind checks the button, then the image, then the message before building the binding,
 * and throws a NullPointerException naming the first absent view. getRoot returns the LinearLayout
 * that holds them.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class CoachDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton coachDialogButton;

  @NonNull
  public final ImageView coachDialogImage;

  @NonNull
  public final TextView coachDialogMessage;

  private CoachDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton coachDialogButton, @NonNull ImageView coachDialogImage,
      @NonNull TextView coachDialogMessage) {
    this.rootView = rootView;
    this.coachDialogButton = coachDialogButton;
    this.coachDialogImage = coachDialogImage;
    this.coachDialogMessage = coachDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent generate LayoutParams for the root without
    // attaching it. The addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.coach_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // For example, a layout that has the message but no button breaks at the first check with id
    // set to coach_dialog_button, and the image and message are never looked up.
    missingId: {
      id = R.id.coach_dialog_button;
      MaterialButton coachDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (coachDialogButton == null) {
        break missingId;
      }

      id = R.id.coach_dialog_image;
      ImageView coachDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (coachDialogImage == null) {
        break missingId;
      }

      id = R.id.coach_dialog_message;
      TextView coachDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (coachDialogMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new CoachDialogBinding((LinearLayout) rootView, coachDialogButton, coachDialogImage,
          coachDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
