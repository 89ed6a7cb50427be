/*
 * Holds typed references to the home_headline_item layout: a CardView root that is also the
 * container, a background view, a gradient-shadow image, a main image, and title and subtitle text
 * views. Inflation optionally adds the card to a parent and then calls bind. bind checks each
 * required child in a fixed order and throws on the first missing one, naming its resource.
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

public final class HomeHeadlineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View homeHeadlineItemBackground;

  @NonNull
  public final CardView homeHeadlineItemContainer;

  @NonNull
  public final ImageView homeHeadlineItemGradShadow;

  @NonNull
  public final ImageView homeHeadlineItemImage;

  @NonNull
  public final AppCompatTextView homeHeadlineItemSubtitle;

  @NonNull
  public final AppCompatTextView homeHeadlineItemTitle;

  /**
   * Private; bind builds it only once all five lookups have returned views, so none of the fields
   * is null.
   */
  private HomeHeadlineItemBinding(@NonNull CardView rootView,
      @NonNull View homeHeadlineItemBackground, @NonNull CardView homeHeadlineItemContainer,
      @NonNull ImageView homeHeadlineItemGradShadow, @NonNull ImageView homeHeadlineItemImage,
      @NonNull AppCompatTextView homeHeadlineItemSubtitle,
      @NonNull AppCompatTextView homeHeadlineItemTitle) {
    this.rootView = rootView;
    this.homeHeadlineItemBackground = homeHeadlineItemBackground;
    this.homeHeadlineItemContainer = homeHeadlineItemContainer;
    this.homeHeadlineItemGradShadow = homeHeadlineItemGradShadow;
    this.homeHeadlineItemImage = homeHeadlineItemImage;
    this.homeHeadlineItemSubtitle = homeHeadlineItemSubtitle;
    this.homeHeadlineItemTitle = homeHeadlineItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.home_headline_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadlineItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one that was missing.
    int id;
    // The order of the checks decides which view the error reports when several are missing: only
    // the first failure is thrown.
    missingId: {
      id = R.id.home_headline_item_background;
      View homeHeadlineItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadlineItemBackground == null) {
        break missingId;
      }

      // The container is the root itself and needs no lookup; the cast throws ClassCastException
      // if the root is not a CardView.
      CardView homeHeadlineItemContainer = (CardView) rootView;

      id = R.id.home_headline_item_grad_shadow;
      ImageView homeHeadlineItemGradShadow = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadlineItemGradShadow == null) {
        break missingId;
      }

      // If both images were absent, the error would name home_headline_item_grad_shadow, since it
      // is checked before this one.
      id = R.id.home_headline_item_image;
      ImageView homeHeadlineItemImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadlineItemImage == null) {
        break missingId;
      }

      id = R.id.home_headline_item_subtitle;
      AppCompatTextView homeHeadlineItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadlineItemSubtitle == null) {
        break missingId;
      }

      id = R.id.home_headline_item_title;
      AppCompatTextView homeHeadlineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadlineItemTitle == null) {
        break missingId;
      }

      // Container and root are the same CardView, passed twice.
      return new HomeHeadlineItemBinding((CardView) rootView, homeHeadlineItemBackground,
          homeHeadlineItemContainer, homeHeadlineItemGradShadow, homeHeadlineItemImage,
          homeHeadlineItemSubtitle, homeHeadlineItemTitle);
    }
    // Turns the numeric id into its resource name; a missing title, for example, yields a message
    // ending in the home_headline_item_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
