/*
 * Holds typed references to the views of the pass_slider layout without any data binding: a
 * background image, a message label, a seek bar and a track label inside a FrameLayout root.
 * inflate creates the tree from R.layout.pass_slider and hands it to bind. bind looks up each
 * child by ID and throws as soon as one is missing, naming the missing resource. The root doubles
 * as passSliderContainer, so both fields refer to the same FrameLayout.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class PassSliderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as passSliderContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView passSliderBg;

  @NonNull
  public final FrameLayout passSliderContainer;

  @NonNull
  public final TextView passSliderMessageLabel;

  @NonNull
  public final SeekBar passSliderSeekbar;

  @NonNull
  public final AppCompatTextView passSliderTrackLabel;

  private PassSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView passSliderBg,
      @NonNull FrameLayout passSliderContainer, @NonNull TextView passSliderMessageLabel,
      @NonNull SeekBar passSliderSeekbar, @NonNull AppCompatTextView passSliderTrackLabel) {
    this.rootView = rootView;
    this.passSliderBg = passSliderBg;
    this.passSliderContainer = passSliderContainer;
    this.passSliderMessageLabel = passSliderMessageLabel;
    this.passSliderSeekbar = passSliderSeekbar;
    this.passSliderTrackLabel = passSliderTrackLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view manually, so bind receives the layout's
    // own root instead of the parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.pass_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view that was not found, so the error below
    // names that view.
    missingId: {
      id = R.id.pass_slider_bg;
      ImageView passSliderBg = ViewBindings.findChildViewById(rootView, id);
      if (passSliderBg == null) {
        break missingId;
      }

      // The root itself serves as the container, so the root view must be a FrameLayout or this
      // cast throws ClassCastException.
      FrameLayout passSliderContainer = (FrameLayout) rootView;

      id = R.id.pass_slider_message_label;
      TextView passSliderMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (passSliderMessageLabel == null) {
        break missingId;
      }

      id = R.id.pass_slider_seekbar;
      SeekBar passSliderSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (passSliderSeekbar == null) {
        break missingId;
      }

      id = R.id.pass_slider_track_label;
      AppCompatTextView passSliderTrackLabel = ViewBindings.findChildViewById(rootView, id);
      if (passSliderTrackLabel == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new PassSliderBinding((FrameLayout) rootView, passSliderBg, passSliderContainer,
          passSliderMessageLabel, passSliderSeekbar, passSliderTrackLabel);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
