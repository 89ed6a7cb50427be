/*
 * Wraps the pass_spot_button layout, whose LinearLayout root contains a single MaterialButton.
 * inflate creates the tree from R.layout.pass_spot_button and passes it to bind. bind finds the
 * button by ID and throws a NullPointerException naming the ID if the button is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class PassSpotButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passSpotButton;

  private PassSpotButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton passSpotButton) {
    this.rootView = rootView;
    this.passSpotButton = passSpotButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassSpotButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassSpotButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to the parent by hand, so bind always sees the
    // layout root; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.pass_spot_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassSpotButtonBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block with id still set, and the code below turns that
    // ID into an error message.
    missingId: {
      id = R.id.pass_spot_button;
      MaterialButton passSpotButton = ViewBindings.findChildViewById(rootView, id);
      if (passSpotButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PassSpotButtonBinding((LinearLayout) rootView, passSpotButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
