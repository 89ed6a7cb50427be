/*
 * Binds the home_merch_item card layout without data binding, exposing a background view, an image
 * and a tag container beneath the root CardView. bind looks up each required child by ID in a
 * fixed order. On the first miss it stops and throws a NullPointerException carrying that ID's
 * resource name. Both inflate overloads build the view tree and then go through bind.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class HomeMerchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View homeMerchItemBackground;

  @NonNull
  public final ImageView homeMerchItemImage;

  @NonNull
  public final LinearLayout homeMercheItemTags;

  private HomeMerchItemBinding(@NonNull CardView rootView,
      @NonNull View homeMerchItemBackground, @NonNull ImageView homeMerchItemImage,
      @NonNull LinearLayout homeMercheItemTags) {
    this.rootView = rootView;
    this.homeMerchItemBackground = homeMerchItemBackground;
    this.homeMerchItemImage = homeMerchItemImage;
    this.homeMercheItemTags = homeMercheItemTags;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMerchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMerchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_merch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMerchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id on the first
    // view not found, and later lookups never run.
    missingId: {
      id = R.id.home_merch_item_background;
      View homeMerchItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeMerchItemBackground == null) {
        break missingId;
      }

      id = R.id.home_merch_item_image;
      ImageView homeMerchItemImage = ViewBindings.findChildViewById(rootView, id);
      if (homeMerchItemImage == null) {
        break missingId;
      }

      id = R.id.home_merche_item_tags;
      LinearLayout homeMercheItemTags = ViewBindings.findChildViewById(rootView, id);
      if (homeMercheItemTags == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException after all three
      // children were found.
      return new HomeMerchItemBinding((CardView) rootView, homeMerchItemBackground,
          homeMerchItemImage, homeMercheItemTags);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
