/*
 * Binds the three banner views from a merge layout inflated into a parent, which becomes the root.
 * bind looks up each id in a fixed order and throws as soon as one is missing, naming that id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

/**
 * A view binding class for the <merge> element appearing in layout files.
 * Will contain references to any child view with an android:id attribute.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bannerBackground;

  @NonNull
  public final ImageView bannerBackgroundImage;

  @NonNull
  public final ImageView bannerImage;

  private BannerBinding(@NonNull View rootView, @NonNull View bannerBackground,
      @NonNull ImageView bannerBackgroundImage, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.bannerBackgroundImage = bannerBackgroundImage;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge layouts need a container, so a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.banner, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in this order: background, background image, image. id always holds
      // the last looked-up id, so the exception names the first view that was not found.
      id = R.id.banner_background;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.banner_background_image;
      ImageView bannerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only when all three views exist. When called from inflate, rootView is the parent
      // passed to inflate.
      return new BannerBinding(rootView, bannerBackground, bannerBackgroundImage, bannerImage);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
