/*
 * Looks up the tag title inside a merge layout that has been inflated straight into a parent. The
 * parent itself serves as the binding's root.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

/**
 * A view binding class for the <merge> element appearing in layout files.
 * Will contain references to any child view with an android:id attribute.
 */
public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagTitle;

  private BadgeBinding(@NonNull View rootView, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" up front, because merge content can
    // only be inflated into a container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.badge, parent);
    // The parent is bound as the root, so getRoot returns the parent rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      // A missing view breaks out of the block with id still holding the looked-up id. That id
      // then names the view in the exception below.
      if (tagTitle == null) {
        break missingId;
      }

      return new BadgeBinding(rootView, tagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
