/*
 * Wraps the checkout_image layout, a FrameLayout root that holds one ImageView. The inflate
 * overloads inflate the layout and pass it to bind, which finds the image by ID and throws a
 * NullPointerException naming it when it is absent. checkoutImageContainer and getRoot refer to
 * the same FrameLayout.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CheckoutImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout checkoutImageContainer;

  @NonNull
  public final ImageView checkoutImageView;

  private CheckoutImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout checkoutImageContainer, @NonNull ImageView checkoutImageView) {
    this.rootView = rootView;
    this.checkoutImageContainer = checkoutImageContainer;
    this.checkoutImageView = checkoutImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root doubles as the container, so no lookup is done; a root that is not a FrameLayout
      // fails this cast before the image is checked.
      FrameLayout checkoutImageContainer = (FrameLayout) rootView;

      id = R.id.checkout_image_view;
      ImageView checkoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutImageView == null) {
        break missingId;
      }

      return new CheckoutImageBinding((FrameLayout) rootView, checkoutImageContainer,
          checkoutImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
