/*
 * Gives typed access to a photo card's background view and image. bind finds both children by id
 * under a CardView root, and inflate builds the tree and then calls bind.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class HomePhotoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View homePhotoItemBackground;

  @NonNull
  public final ImageView homePhotoItemImage;

  private HomePhotoItemBinding(@NonNull CardView rootView, @NonNull View homePhotoItemBackground,
      @NonNull ImageView homePhotoItemImage) {
    this.rootView = rootView;
    this.homePhotoItemBackground = homePhotoItemBackground;
    this.homePhotoItemImage = homePhotoItemImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters. Attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Either lookup that fails breaks out with id holding the failed id, and that id is named in
    // the exception.
    missingId: {
      id = R.id.home_photo_item_background;
      View homePhotoItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoItemBackground == null) {
        break missingId;
      }

      id = R.id.home_photo_item_image;
      ImageView homePhotoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoItemImage == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new HomePhotoItemBinding((CardView) rootView, homePhotoItemBackground,
          homePhotoItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
