/*
 * Holds typed references to the home_media_item layout: a CardView root, a background view, an
 * image, a separate CardView around it, and a title text view. Inflation optionally adds the root
 * to a parent and then calls bind. bind looks up the four children in order and throws on the
 * first missing one, naming its resource.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class HomeMediaItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View homeMediaItemBackground;

  @NonNull
  public final ImageView homeMediaItemImage;

  @NonNull
  public final CardView homeMediaItemImageCard;

  @NonNull
  public final AppCompatTextView homeMediaItemTitle;

  /**
   * Private; bind creates it only after all four lookups succeed, so every field is non-null.
   */
  private HomeMediaItemBinding(@NonNull CardView rootView, @NonNull View homeMediaItemBackground,
      @NonNull ImageView homeMediaItemImage, @NonNull CardView homeMediaItemImageCard,
      @NonNull AppCompatTextView homeMediaItemTitle) {
    this.rootView = rootView;
    this.homeMediaItemBackground = homeMediaItemBackground;
    this.homeMediaItemImage = homeMediaItemImage;
    this.homeMediaItemImageCard = homeMediaItemImageCard;
    this.homeMediaItemTitle = homeMediaItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; the addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.home_media_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMediaItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one that was missing.
    int id;
    // Checks run in field order, so when several views are missing, only the first, the
    // background, is reported.
    missingId: {
      id = R.id.home_media_item_background;
      View homeMediaItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeMediaItemBackground == null) {
        break missingId;
      }

      id = R.id.home_media_item_image;
      ImageView homeMediaItemImage = ViewBindings.findChildViewById(rootView, id);
      if (homeMediaItemImage == null) {
        break missingId;
      }

      id = R.id.home_media_item_image_card;
      // This CardView is a child found by id, distinct from the root CardView, which is held only
      // in rootView.
      CardView homeMediaItemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (homeMediaItemImageCard == null) {
        break missingId;
      }

      id = R.id.home_media_item_title;
      AppCompatTextView homeMediaItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeMediaItemTitle == null) {
        break missingId;
      }

      // The root is cast to CardView here; a root of any other type throws ClassCastException.
      return new HomeMediaItemBinding((CardView) rootView, homeMediaItemBackground, homeMediaItemImage,
          homeMediaItemImageCard, homeMediaItemTitle);
    }
    // Turns the failed id into its resource name; a missing title, for example, gives a message
    // ending in the home_media_item_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
