/*
 * Gives typed access to the three views of the tag layout: tag_content, tag_icon and tag_title.
 * The views come either from inflating the layout straight into a parent or from an existing root.
 * Both routes end in bind, which looks each view up and fails with the resource name of the first
 * one absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

public final class TagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tagContent;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final AppCompatTextView tagTitle;

  private TagBinding(@NonNull View rootView, @NonNull LinearLayout tagContent,
      @NonNull ImageView tagIcon, @NonNull AppCompatTextView tagTitle) {
    this.rootView = rootView;
    this.tagContent = tagContent;
    this.tagIcon = tagIcon;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflater attaches the layout to parent, and parent itself becomes the binding's root, so
   * getRoot returns the caller's container rather than a new view. A null parent stops at
   * requireNonNull with the message "parent".
   */
  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.tag, parent);
    return bind(parent);
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the id of
    // the first missing view, checked in the order content, icon, title.
    missingId: {
      id = R.id.tag_content;
      LinearLayout tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_title;
      AppCompatTextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new TagBinding((View) rootView, tagContent, tagIcon, tagTitle);
    }
    // getResourceName turns the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
