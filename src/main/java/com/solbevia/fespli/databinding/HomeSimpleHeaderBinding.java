/*
 * Holds typed references to the six views of the simple home header layout, found once by id
 * beneath a FrameLayout root. Callers either inflate the layout, where every inflate overload ends
 * in bind, or pass an existing root straight to bind. bind checks each id in a fixed order and
 * throws on the first view it cannot find.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;
import com.solbevia.fespli.view.HomeMenuView;

public final class HomeSimpleHeaderBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeHeaderBgImage;

  @NonNull
  public final View homeHeaderBottomSeparator;

  @NonNull
  public final FrameLayout homeHeaderImageContainer;

  @NonNull
  public final ImageView homeHeaderLogo;

  @NonNull
  public final HomeMenuView homeHeaderMenu;

  @NonNull
  public final Toolbar homeHeaderToolbar;

  private HomeSimpleHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeHeaderBgImage, @NonNull View homeHeaderBottomSeparator,
      @NonNull FrameLayout homeHeaderImageContainer, @NonNull ImageView homeHeaderLogo,
      @NonNull HomeMenuView homeHeaderMenu, @NonNull Toolbar homeHeaderToolbar) {
    this.rootView = rootView;
    this.homeHeaderBgImage = homeHeaderBgImage;
    this.homeHeaderBottomSeparator = homeHeaderBottomSeparator;
    this.homeHeaderImageContainer = homeHeaderImageContainer;
    this.homeHeaderLogo = homeHeaderLogo;
    this.homeHeaderMenu = homeHeaderMenu;
    this.homeHeaderToolbar = homeHeaderToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the view is added by
    // hand, which needs a non-null parent. Either way, root is the inflated layout that bind
    // receives.
    View root = inflater.inflate(R.layout.home_simple_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSimpleHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves the id of the
    // missing view for the error message below.
    missingId: {
      id = R.id.home_header_bg_image;
      ImageView homeHeaderBgImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderBgImage == null) {
        break missingId;
      }

      id = R.id.home_header_bottom_separator;
      View homeHeaderBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderBottomSeparator == null) {
        break missingId;
      }

      id = R.id.home_header_image_container;
      FrameLayout homeHeaderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderImageContainer == null) {
        break missingId;
      }

      id = R.id.home_header_logo;
      ImageView homeHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderLogo == null) {
        break missingId;
      }

      id = R.id.home_header_menu;
      HomeMenuView homeHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderMenu == null) {
        break missingId;
      }

      id = R.id.home_header_toolbar;
      Toolbar homeHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderToolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new HomeSimpleHeaderBinding((FrameLayout) rootView, homeHeaderBgImage,
          homeHeaderBottomSeparator, homeHeaderImageContainer, homeHeaderLogo, homeHeaderMenu,
          homeHeaderToolbar);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
