/*
 * Gives typed access to the home header's views without data binding: a background image, an image
 * container, a logo, a menu view and a toolbar. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and either returns an immutable holder of direct references or
 * throws naming the first id it could not find.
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

public final class HomeOverlapHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeHeaderBgImage;

  @NonNull
  public final FrameLayout homeHeaderImageContainer;

  @NonNull
  public final ImageView homeHeaderLogo;

  @NonNull
  public final HomeMenuView homeHeaderMenu;

  @NonNull
  public final Toolbar homeHeaderToolbar;

  private HomeOverlapHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeHeaderBgImage, @NonNull FrameLayout homeHeaderImageContainer,
      @NonNull ImageView homeHeaderLogo, @NonNull HomeMenuView homeHeaderMenu,
      @NonNull Toolbar homeHeaderToolbar) {
    this.rootView = rootView;
    this.homeHeaderBgImage = homeHeaderBgImage;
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
  public static HomeOverlapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOverlapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout parameters,
    // and attaching is left to addView. Passing true for attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_overlap_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOverlapHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared failure path. Each miss breaks out while id
    // still holds the id that failed.
    missingId: {
      id = R.id.home_header_bg_image;
      ImageView homeHeaderBgImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderBgImage == null) {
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

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new HomeOverlapHeaderBinding((FrameLayout) rootView, homeHeaderBgImage,
          homeHeaderImageContainer, homeHeaderLogo, homeHeaderMenu, homeHeaderToolbar);
    }
    // Turns the failed id into its resource name for the exception message. For example, the
    // message ends in home_header_logo when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
