/*
 * Holds direct references to five child views of the round_text_button layout, found by ID under a
 * root view, with no data variables and no rebinding. inflate inflates the layout into a parent
 * that must be given, then binds using that parent as the root, so getRoot returns the parent.
 * bind looks up each ID in turn and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

public final class RoundTextButtonBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view from the inflated layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View roundTextButtonBackground;

  @NonNull
  public final TextView roundTextButtonDetail;

  @NonNull
  public final ImageView roundTextButtonIndicator;

  @NonNull
  public final View roundTextButtonSelectable;

  @NonNull
  public final AppCompatTextView roundTextButtonTitle;

  private RoundTextButtonBinding(@NonNull View rootView,
      @NonNull View roundTextButtonBackground, @NonNull TextView roundTextButtonDetail,
      @NonNull ImageView roundTextButtonIndicator, @NonNull View roundTextButtonSelectable,
      @NonNull AppCompatTextView roundTextButtonTitle) {
    this.rootView = rootView;
    this.roundTextButtonBackground = roundTextButtonBackground;
    this.roundTextButtonDetail = roundTextButtonDetail;
    this.roundTextButtonIndicator = roundTextButtonIndicator;
    this.roundTextButtonSelectable = roundTextButtonSelectable;
    this.roundTextButtonTitle = roundTextButtonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this LayoutInflater.inflate overload attaches the inflated views to
    // that parent.
    inflater.inflate(R.layout.round_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RoundTextButtonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Any missing view breaks out of this labeled block; the return is reached only when all five
    // lookups succeed.
    missingId: {
      id = R.id.round_text_button_background;
      View roundTextButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (roundTextButtonBackground == null) {
        break missingId;
      }

      id = R.id.round_text_button_detail;
      TextView roundTextButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (roundTextButtonDetail == null) {
        break missingId;
      }

      id = R.id.round_text_button_indicator;
      ImageView roundTextButtonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roundTextButtonIndicator == null) {
        break missingId;
      }

      id = R.id.round_text_button_selectable;
      View roundTextButtonSelectable = ViewBindings.findChildViewById(rootView, id);
      if (roundTextButtonSelectable == null) {
        break missingId;
      }

      id = R.id.round_text_button_title;
      AppCompatTextView roundTextButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (roundTextButtonTitle == null) {
        break missingId;
      }

      return new RoundTextButtonBinding(rootView, roundTextButtonBackground, roundTextButtonDetail,
          roundTextButtonIndicator, roundTextButtonSelectable, roundTextButtonTitle);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if the title
    // is missing, the message ends with the name of round_text_button_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
