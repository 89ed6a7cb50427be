/*
 * Holds direct references to the root FrameLayout and the four views of the progress dialog
 * layout, found once by id so callers need no lookups of their own. inflate creates the view tree
 * and passes it to bind, which checks that each required view exists and then builds the holder.
 * There are no observable variables or rebind step.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton progressDialogCancelButton;

  @NonNull
  public final TextView progressDialogMessage;

  @NonNull
  public final TextView progressDialogProgressText;

  @NonNull
  public final TextView progressDialogTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton progressDialogCancelButton, @NonNull TextView progressDialogMessage,
      @NonNull TextView progressDialogProgressText, @NonNull TextView progressDialogTitle) {
    this.rootView = rootView;
    this.progressDialogCancelButton = progressDialogCancelButton;
    this.progressDialogMessage = progressDialogMessage;
    this.progressDialogProgressText = progressDialogProgressText;
    this.progressDialogTitle = progressDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand, so bind receives the layout's own
    // root. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view.
    int id;
    // Each lookup breaks out of the labelled block at the first missing view; reaching the end
    // means all four were found.
    missingId: {
      id = R.id.progress_dialog_cancel_button;
      MaterialButton progressDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.progress_dialog_message;
      TextView progressDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogMessage == null) {
        break missingId;
      }

      id = R.id.progress_dialog_progress_text;
      TextView progressDialogProgressText = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogProgressText == null) {
        break missingId;
      }

      id = R.id.progress_dialog_title;
      TextView progressDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentProgressDialogBinding((FrameLayout) rootView, progressDialogCancelButton,
          progressDialogMessage, progressDialogProgressText, progressDialogTitle);
    }
    // Turns the numeric id into its resource name so the error names the missing view, such as the
    // progress_dialog_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
