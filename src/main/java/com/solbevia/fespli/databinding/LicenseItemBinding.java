/*
 * Wraps the license item layout, a LinearLayout root holding a content TextView and a name
 * TextView, in typed fields. inflate creates the layout and hands its root to bind. bind finds
 * both children by id and fails with the resource name of the first one that is missing.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LicenseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licenseItemContent;

  @NonNull
  public final TextView licenseItemName;

  private LicenseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView licenseItemContent,
      @NonNull TextView licenseItemName) {
    this.rootView = rootView;
    this.licenseItemContent = licenseItemContent;
    this.licenseItemName = licenseItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. The root is then
    // added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.license_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every lookup break to one shared error path with id still holding the
    // view that failed. If both views are missing, the content id is the one reported.
    missingId: {
      id = R.id.license_item_content;
      TextView licenseItemContent = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemContent == null) {
        break missingId;
      }

      id = R.id.license_item_name;
      TextView licenseItemName = ViewBindings.findChildViewById(rootView, id);
      if (licenseItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LicenseItemBinding((LinearLayout) rootView, licenseItemContent, licenseItemName);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
