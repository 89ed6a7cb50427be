/*
 * Wraps one inflated lineup list cell, a LinearLayout root whose children are reached through
 * typed public fields. The children are AppCompatTextView texts, a like button, a thumbnail and
 * two LinearLayout groups. Both inflate overloads end in bind, and bind is also the entry point
 * for a view that already exists, such as one being reused. bind resolves all eight children
 * before constructing, so every field is non-null for the life of the binding. A missing child
 * ends in an exception that names its resource.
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

public final class LineupRecyclerViewListCellBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout because bind casts the root to that class.
   * Passing the root of a different layout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewListCellArtistNameText;

  @NonNull
  public final ImageButton lineupRecyclerViewListCellLikeImageButton;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewListCellMoreText;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewListCellStageText;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewListCellStartTimeText;

  @NonNull
  public final LinearLayout lineupRecyclerViewListCellTags;

  @NonNull
  public final ImageView lineupRecyclerViewListCellThumbImage;

  @NonNull
  public final LinearLayout lineupRecyclerViewListCellTitle;

  /**
   * Only bind calls this, after each view has been found, so the public final fields are never
   * null.
   */
  private LineupRecyclerViewListCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lineupRecyclerViewListCellArtistNameText,
      @NonNull ImageButton lineupRecyclerViewListCellLikeImageButton,
      @NonNull AppCompatTextView lineupRecyclerViewListCellMoreText,
      @NonNull AppCompatTextView lineupRecyclerViewListCellStageText,
      @NonNull AppCompatTextView lineupRecyclerViewListCellStartTimeText,
      @NonNull LinearLayout lineupRecyclerViewListCellTags,
      @NonNull ImageView lineupRecyclerViewListCellThumbImage,
      @NonNull LinearLayout lineupRecyclerViewListCellTitle) {
    this.rootView = rootView;
    this.lineupRecyclerViewListCellArtistNameText = lineupRecyclerViewListCellArtistNameText;
    this.lineupRecyclerViewListCellLikeImageButton = lineupRecyclerViewListCellLikeImageButton;
    this.lineupRecyclerViewListCellMoreText = lineupRecyclerViewListCellMoreText;
    this.lineupRecyclerViewListCellStageText = lineupRecyclerViewListCellStageText;
    this.lineupRecyclerViewListCellStartTimeText = lineupRecyclerViewListCellStartTimeText;
    this.lineupRecyclerViewListCellTags = lineupRecyclerViewListCellTags;
    this.lineupRecyclerViewListCellThumbImage = lineupRecyclerViewListCellThumbImage;
    this.lineupRecyclerViewListCellTitle = lineupRecyclerViewListCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupRecyclerViewListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the cell comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupRecyclerViewListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is always false, whatever the caller asks. The parent is
    // used only to produce layout params, and attaching is done separately with addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lineup_recycler_view_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any expected child missing from the inflated layout makes bind throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static LineupRecyclerViewListCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each step stores its ID before searching, so breaking out of this label leaves id naming the
    // view that failed. For example, a missing like button stops the search after the artist name
    // succeeded and before the more text is tried.
    missingId: {
      id = R.id.lineup_recycler_view_list_cell_artist_name_text;
      AppCompatTextView lineupRecyclerViewListCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellArtistNameText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_like_image_button;
      ImageButton lineupRecyclerViewListCellLikeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellLikeImageButton == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_more_text;
      AppCompatTextView lineupRecyclerViewListCellMoreText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellMoreText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_stage_text;
      AppCompatTextView lineupRecyclerViewListCellStageText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellStageText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_start_time_text;
      AppCompatTextView lineupRecyclerViewListCellStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellStartTimeText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_tags;
      LinearLayout lineupRecyclerViewListCellTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_thumb_image;
      ImageView lineupRecyclerViewListCellThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellThumbImage == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_list_cell_title;
      LinearLayout lineupRecyclerViewListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewListCellTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LineupRecyclerViewListCellBinding((LinearLayout) rootView,
          lineupRecyclerViewListCellArtistNameText, lineupRecyclerViewListCellLikeImageButton,
          lineupRecyclerViewListCellMoreText, lineupRecyclerViewListCellStageText,
          lineupRecyclerViewListCellStartTimeText, lineupRecyclerViewListCellTags,
          lineupRecyclerViewListCellThumbImage, lineupRecyclerViewListCellTitle);
    }
    // Converts the failed ID into its full package:type/name form so the message names the view,
    // not just an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
