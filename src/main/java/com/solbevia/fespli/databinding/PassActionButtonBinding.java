/*
 * Gives typed access to the pass_action_button layout, whose LinearLayout root holds one
 * MaterialButton. inflate creates the layout detached, adds it to the given parent when asked, and
 * returns bind's result. bind requires the button child by id and throws with its resource name
 * when it is missing.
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

public final class PassActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton passActionButton;

  private PassActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton passActionButton) {
    this.rootView = rootView;
    this.passActionButton = passActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own LinearLayout root is returned, with the parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.pass_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block to the throw below.
    missingId: {
      id = R.id.pass_action_button;
      MaterialButton passActionButton = ViewBindings.findChildViewById(rootView, id);
      if (passActionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PassActionButtonBinding((LinearLayout) rootView, passActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
