/*
 * Holds typed references to the views of the home_congestion_item layout: a LinearLayout root that
 * also serves as the container, an icon and a label. Callers either inflate the layout, optionally
 * adding it to a parent, or bind a view they already have. Both paths end in bind, which looks up
 * each child by id and throws on the first one missing, naming its resource.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class HomeCongestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeCongestionItemContainer;

  @NonNull
  public final ImageView homeCongestionItemIcon;

  @NonNull
  public final AppCompatTextView homeCongestionItemLabel;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view; that is why
   * every field can be marked non-null.
   */
  private HomeCongestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeCongestionItemContainer, @NonNull ImageView homeCongestionItemIcon,
      @NonNull AppCompatTextView homeCongestionItemLabel) {
    this.rootView = rootView;
    this.homeCongestionItemContainer = homeCongestionItemContainer;
    this.homeCongestionItemIcon = homeCongestionItemIcon;
    this.homeCongestionItemLabel = homeCongestionItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCongestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCongestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view; the addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.home_congestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCongestionItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      // The root itself is the container, so it needs no lookup; the cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout homeCongestionItemContainer = (LinearLayout) rootView;

      id = R.id.home_congestion_item_icon;
      ImageView homeCongestionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeCongestionItemIcon == null) {
        break missingId;
      }

      id = R.id.home_congestion_item_label;
      AppCompatTextView homeCongestionItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeCongestionItemLabel == null) {
        break missingId;
      }

      return new HomeCongestionItemBinding((LinearLayout) rootView, homeCongestionItemContainer,
          homeCongestionItemIcon, homeCongestionItemLabel);
    }
    // Reached only after a break; for example, if the label is absent, id equals
    // R.id.home_congestion_item_label and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
