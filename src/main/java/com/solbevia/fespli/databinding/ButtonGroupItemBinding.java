/*
 * Holds direct references to the image and text views of a button group item, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * each required child by ID and either builds the binding or throws, naming the view it could not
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

public final class ButtonGroupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonGroupItemImage;

  @NonNull
  public final TextView buttonGroupItemText;

  private ButtonGroupItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonGroupItemImage, @NonNull TextView buttonGroupItemText) {
    this.rootView = rootView;
    this.buttonGroupItemImage = buttonGroupItemImage;
    this.buttonGroupItemText = buttonGroupItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the item
    // itself, which bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.button_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGroupItemBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message
    int id;
    // Each failed lookup breaks out of the labelled block, which skips the constructor and reaches
    // the exception.
    missingId: {
      id = R.id.button_group_item_image;
      ImageView buttonGroupItemImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupItemImage == null) {
        break missingId;
      }

      id = R.id.button_group_item_text;
      TextView buttonGroupItemText = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new ButtonGroupItemBinding((FrameLayout) rootView, buttonGroupItemImage,
          buttonGroupItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
