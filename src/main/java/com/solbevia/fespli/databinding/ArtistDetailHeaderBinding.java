/*
 * Keeps direct references to the views of the artist_detail_header layout so callers can skip
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id and builds an instance only when all four are found. If one
 * is missing, it throws with that view's resource name. Callers place the ConstraintLayout from
 * getRoot into their hierarchy and fill the header through the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class ArtistDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artistDetailHeaderImage;

  @NonNull
  public final TextView artistDetailHeaderNameText;

  @NonNull
  public final View artistDetailHeaderSpace;

  @NonNull
  public final LinearLayout artistDetailHeaderTags;

  /**
   * Private, so every instance comes from bind, which only reaches this constructor after every
   * lookup returned a view.
   */
  private ArtistDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artistDetailHeaderImage, @NonNull TextView artistDetailHeaderNameText,
      @NonNull View artistDetailHeaderSpace, @NonNull LinearLayout artistDetailHeaderTags) {
    this.rootView = rootView;
    this.artistDetailHeaderImage = artistDetailHeaderImage;
    this.artistDetailHeaderNameText = artistDetailHeaderNameText;
    this.artistDetailHeaderSpace = artistDetailHeaderSpace;
    this.artistDetailHeaderTags = artistDetailHeaderTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards. This way the result
    // is the layout's own root rather than the parent, which is what bind expects. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.artist_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and reaches the
    // throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.artist_detail_header_image;
      ImageView artistDetailHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailHeaderImage == null) {
        break missingId;
      }

      id = R.id.artist_detail_header_name_text;
      TextView artistDetailHeaderNameText = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailHeaderNameText == null) {
        break missingId;
      }

      id = R.id.artist_detail_header_space;
      View artistDetailHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailHeaderSpace == null) {
        break missingId;
      }

      id = R.id.artist_detail_header_tags;
      LinearLayout artistDetailHeaderTags = ViewBindings.findChildViewById(rootView, id);
      if (artistDetailHeaderTags == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, in the order image, name text, space, tags.
      return new ArtistDetailHeaderBinding((ConstraintLayout) rootView, artistDetailHeaderImage,
          artistDetailHeaderNameText, artistDetailHeaderSpace, artistDetailHeaderTags);
    }
    // Turns the numeric id into its full resource name so the message names the view, for example
    // a name ending in id/artist_detail_header_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
