/*
 * Wraps the banner carousel item layout, whose root is a FrameLayout holding one BannerView.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;
import com.solbevia.fespli.view.home.BannerView;

public final class BannerCarouselItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView bannerCarouselItemBanner;

  private BannerCarouselItemBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView bannerCarouselItemBanner) {
    this.rootView = rootView;
    this.bannerCarouselItemBanner = bannerCarouselItemBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters.
    // Attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.banner_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_carousel_item_banner;
      BannerView bannerCarouselItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (bannerCarouselItemBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException.
      return new BannerCarouselItemBinding((FrameLayout) rootView, bannerCarouselItemBanner);
    }
    // Reached only when the BannerView id is absent, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
