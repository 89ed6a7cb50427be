/*
 * Wraps the spot detail action layout: a LinearLayout root holding save and share material
 * buttons, with no bound variables. inflate creates the views and hands the root to bind, which
 * finds both buttons by id and builds the holder. bind throws when either button is absent, naming
 * the missing id.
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

public final class SpotDetailActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton spotDetailActionSave;

  @NonNull
  public final MaterialButton spotDetailActionShare;

  /**
   * Private, so instances only come from bind, which guarantees both buttons were found.
   */
  private SpotDetailActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton spotDetailActionSave,
      @NonNull MaterialButton spotDetailActionShare) {
    this.rootView = rootView;
    this.spotDetailActionSave = spotDetailActionSave;
    this.spotDetailActionShare = spotDetailActionShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotDetailActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached anywhere; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotDetailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout root itself rather than the
    // parent, then attaches by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spot_detail_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotDetailActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still naming the view it was
    // looking for.
    missingId: {
      id = R.id.spot_detail_action_save;
      MaterialButton spotDetailActionSave = ViewBindings.findChildViewById(rootView, id);
      if (spotDetailActionSave == null) {
        break missingId;
      }

      id = R.id.spot_detail_action_share;
      MaterialButton spotDetailActionShare = ViewBindings.findChildViewById(rootView, id);
      if (spotDetailActionShare == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new SpotDetailActionBinding((LinearLayout) rootView, spotDetailActionSave,
          spotDetailActionShare);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
