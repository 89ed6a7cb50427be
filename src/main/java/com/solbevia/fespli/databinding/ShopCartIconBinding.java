/*
 * Holds direct references to the three views of the shop_cart_icon layout, whose root is a
 * FrameLayout: a count container, a count text and an image. Both inflate overloads end in bind,
 * which looks up each child by id and either builds the binding or throws when a view is missing.
 * Nothing is observed or rebound here; callers update the views themselves.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;
import com.solbevia.fespli.view.RoundFrameLayout;

public final class ShopCartIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundFrameLayout shopCartIconCountContainer;

  @NonNull
  public final TextView shopCartIconCountText;

  @NonNull
  public final ImageView shopCartIconImage;

  private ShopCartIconBinding(@NonNull FrameLayout rootView,
      @NonNull RoundFrameLayout shopCartIconCountContainer,
      @NonNull TextView shopCartIconCountText, @NonNull ImageView shopCartIconImage) {
    this.rootView = rootView;
    this.shopCartIconCountContainer = shopCartIconCountContainer;
    this.shopCartIconCountText = shopCartIconCountText;
    this.shopCartIconImage = shopCartIconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCartIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCartIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so bind receives the layout's own root; attaching
    // happens afterwards through addView, and only when asked.
    View root = inflater.inflate(R.layout.shop_cart_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCartIconBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, with id holding the
    // id that was being searched for.
    missingId: {
      id = R.id.shop_cart_icon_count_container;
      RoundFrameLayout shopCartIconCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIconCountContainer == null) {
        break missingId;
      }

      id = R.id.shop_cart_icon_count_text;
      TextView shopCartIconCountText = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIconCountText == null) {
        break missingId;
      }

      id = R.id.shop_cart_icon_image;
      ImageView shopCartIconImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCartIconImage == null) {
        break missingId;
      }

      // The cast assumes rootView is the FrameLayout root of shop_cart_icon; a root of another
      // type throws ClassCastException.
      return new ShopCartIconBinding((FrameLayout) rootView, shopCartIconCountContainer,
          shopCartIconCountText, shopCartIconImage);
    }
    // getResourceName turns the failing id into its full resource name for the message, for
    // example the container's name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
