/*
 * Wraps one inflated merchandise list cell, a LinearLayout root with an artist name text, a like
 * button, a tags group, a thumbnail and a title group, all exposed as public final fields. The two
 * inflate overloads create the view from the layout and hand it to bind. bind is also used on its
 * own for an existing view. bind looks up the five children in a fixed order and constructs the
 * binding only if all are present. Otherwise it throws with the missing view's resource name.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LineupRecyclerViewMerchListCellBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewMerchListCellArtistNameText;

  @NonNull
  public final ImageButton lineupRecyclerViewMerchListCellLikeImageButton;

  @NonNull
  public final LinearLayout lineupRecyclerViewMerchListCellTags;

  @NonNull
  public final ImageView lineupRecyclerViewMerchListCellThumbImage;

  @NonNull
  public final LinearLayout lineupRecyclerViewMerchListCellTitle;

  /**
   * Reached only through bind, which has already checked each view against null.
   */
  private LineupRecyclerViewMerchListCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lineupRecyclerViewMerchListCellArtistNameText,
      @NonNull ImageButton lineupRecyclerViewMerchListCellLikeImageButton,
      @NonNull LinearLayout lineupRecyclerViewMerchListCellTags,
      @NonNull ImageView lineupRecyclerViewMerchListCellThumbImage,
      @NonNull LinearLayout lineupRecyclerViewMerchListCellTitle) {
    this.rootView = rootView;
    this.lineupRecyclerViewMerchListCellArtistNameText = lineupRecyclerViewMerchListCellArtistNameText;
    this.lineupRecyclerViewMerchListCellLikeImageButton = lineupRecyclerViewMerchListCellLikeImageButton;
    this.lineupRecyclerViewMerchListCellTags = lineupRecyclerViewMerchListCellTags;
    this.lineupRecyclerViewMerchListCellThumbImage = lineupRecyclerViewMerchListCellThumbImage;
    this.lineupRecyclerViewMerchListCellTitle = lineupRecyclerViewMerchListCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupRecyclerViewMerchListCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupRecyclerViewMerchListCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent just supplies layout params, and addView
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lineup_recycler_view_merch_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws rather than returning when any expected child is absent.
    return bind(root);
  }

  @NonNull
  public static LineupRecyclerViewMerchListCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if the tags group is
    // missing, the thumbnail and title are never searched and the message names the tags ID.
    missingId: {
      id = R.id.lineup_recycler_view_merch_list_cell_artist_name_text;
      AppCompatTextView lineupRecyclerViewMerchListCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchListCellArtistNameText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_list_cell_like_image_button;
      ImageButton lineupRecyclerViewMerchListCellLikeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchListCellLikeImageButton == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_list_cell_tags;
      LinearLayout lineupRecyclerViewMerchListCellTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchListCellTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_list_cell_thumb_image;
      ImageView lineupRecyclerViewMerchListCellThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchListCellThumbImage == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_list_cell_title;
      LinearLayout lineupRecyclerViewMerchListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchListCellTitle == null) {
        break missingId;
      }

      // Reached only if all five were found. The cast throws ClassCastException unless rootView is
      // a LinearLayout.
      return new LineupRecyclerViewMerchListCellBinding((LinearLayout) rootView,
          lineupRecyclerViewMerchListCellArtistNameText,
          lineupRecyclerViewMerchListCellLikeImageButton, lineupRecyclerViewMerchListCellTags,
          lineupRecyclerViewMerchListCellThumbImage, lineupRecyclerViewMerchListCellTitle);
    }
    // Resolves the int ID to its package:type/name string so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
