/*
 * Holds direct references to the cart icon layout's count container, count text and image,
 * resolved once from a view inflated from R.layout.cart_icon. inflate always inflates without
 * attaching, adds the view to the parent itself when asked, and passes the root to bind. bind
 * looks up each required child by id and throws NullPointerException naming the first id it cannot
 * find.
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

/**
 * A view binding object.
 */
public final class CartIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundFrameLayout cartIconCountContainer;

  @NonNull
  public final TextView cartIconCountText;

  @NonNull
  public final ImageView cartIconImage;

  private CartIconBinding(@NonNull FrameLayout rootView,
      @NonNull RoundFrameLayout cartIconCountContainer, @NonNull TextView cartIconCountText,
      @NonNull ImageView cartIconImage) {
    this.rootView = rootView;
    this.cartIconCountContainer = cartIconCountContainer;
    this.cartIconCountText = cartIconCountText;
    this.cartIconImage = cartIconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, which bind needs. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.cart_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartIconBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the missing view's
    // id, which becomes its resource name in the message.
    missingId: {
      id = R.id.cart_icon_count_container;
      RoundFrameLayout cartIconCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartIconCountContainer == null) {
        break missingId;
      }

      id = R.id.cart_icon_count_text;
      TextView cartIconCountText = ViewBindings.findChildViewById(rootView, id);
      if (cartIconCountText == null) {
        break missingId;
      }

      id = R.id.cart_icon_image;
      ImageView cartIconImage = ViewBindings.findChildViewById(rootView, id);
      if (cartIconImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new CartIconBinding((FrameLayout) rootView, cartIconCountContainer, cartIconCountText,
          cartIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
