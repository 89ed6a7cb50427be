/*
 * Binding for one banner list item: a FrameLayout root holding a BannerView. inflate inflates
 * without attaching, optionally adds the root to parent, and hands it to bind. bind finds the
 * BannerView by id and returns the pair, or throws a NullPointerException naming the missing id.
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

public final class HomeBannersItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView homeBannersItemBanner;

  private HomeBannersItemBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView homeBannersItemBanner) {
    this.rootView = rootView;
    this.homeBannersItemBanner = homeBannersItemBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attaching is done by addView below, so the inflater still returns the
    // item root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.home_banners_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannersItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label keeps id set to the lookup that failed, for the message below.
    missingId: {
      id = R.id.home_banners_item_banner;
      BannerView homeBannersItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBannersItemBanner == null) {
        break missingId;
      }

      // Casts the root directly; a root that is not a FrameLayout throws ClassCastException.
      return new HomeBannersItemBinding((FrameLayout) rootView, homeBannersItemBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
