/*
 * Wraps one inflated lineup grid cell and exposes each of its eight children as a typed public
 * field. The root is a ConstraintLayout holding text views, a like button, a thumbnail and two
 * LinearLayout groups. Callers either go through inflate, which always hands the new view to bind,
 * or pass an existing view straight to bind. bind finds every child before the private constructor
 * runs, so an instance exists only when all eight were found. Otherwise it throws, naming the
 * first missing ID.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LineupRecyclerViewGridCellBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the incoming root view to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineupRecyclerViewGridCellArtistNameText;

  @NonNull
  public final ImageButton lineupRecyclerViewGridCellLikeImageButton;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewGridCellMoreText;

  @NonNull
  public final TextView lineupRecyclerViewGridCellStageText;

  @NonNull
  public final TextView lineupRecyclerViewGridCellStartTimeText;

  @NonNull
  public final LinearLayout lineupRecyclerViewGridCellTags;

  @NonNull
  public final ImageView lineupRecyclerViewGridCellThumbImage;

  @NonNull
  public final LinearLayout lineupRecyclerViewGridCellTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check.
   */
  private LineupRecyclerViewGridCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineupRecyclerViewGridCellArtistNameText,
      @NonNull ImageButton lineupRecyclerViewGridCellLikeImageButton,
      @NonNull AppCompatTextView lineupRecyclerViewGridCellMoreText,
      @NonNull TextView lineupRecyclerViewGridCellStageText,
      @NonNull TextView lineupRecyclerViewGridCellStartTimeText,
      @NonNull LinearLayout lineupRecyclerViewGridCellTags,
      @NonNull ImageView lineupRecyclerViewGridCellThumbImage,
      @NonNull LinearLayout lineupRecyclerViewGridCellTitle) {
    this.rootView = rootView;
    this.lineupRecyclerViewGridCellArtistNameText = lineupRecyclerViewGridCellArtistNameText;
    this.lineupRecyclerViewGridCellLikeImageButton = lineupRecyclerViewGridCellLikeImageButton;
    this.lineupRecyclerViewGridCellMoreText = lineupRecyclerViewGridCellMoreText;
    this.lineupRecyclerViewGridCellStageText = lineupRecyclerViewGridCellStageText;
    this.lineupRecyclerViewGridCellStartTimeText = lineupRecyclerViewGridCellStartTimeText;
    this.lineupRecyclerViewGridCellTags = lineupRecyclerViewGridCellTags;
    this.lineupRecyclerViewGridCellThumbImage = lineupRecyclerViewGridCellThumbImage;
    this.lineupRecyclerViewGridCellTitle = lineupRecyclerViewGridCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupRecyclerViewGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupRecyclerViewGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens below instead, which means a true attachToParent needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.lineup_recycler_view_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the expected child IDs.
    return bind(root);
  }

  @NonNull
  public static LineupRecyclerViewGridCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the view that was not found. Lookups stop at the first miss: if the stage text is
    // absent, the start time, tags, thumbnail and title are never searched.
    missingId: {
      id = R.id.lineup_recycler_view_grid_cell_artist_name_text;
      TextView lineupRecyclerViewGridCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellArtistNameText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_like_image_button;
      ImageButton lineupRecyclerViewGridCellLikeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellLikeImageButton == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_more_text;
      AppCompatTextView lineupRecyclerViewGridCellMoreText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellMoreText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_stage_text;
      TextView lineupRecyclerViewGridCellStageText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellStageText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_start_time_text;
      TextView lineupRecyclerViewGridCellStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellStartTimeText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_tags;
      LinearLayout lineupRecyclerViewGridCellTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_thumb_image;
      ImageView lineupRecyclerViewGridCellThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellThumbImage == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_grid_cell_title;
      LinearLayout lineupRecyclerViewGridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout, so bind must be
      // given the root of this cell layout, not some other view.
      return new LineupRecyclerViewGridCellBinding((ConstraintLayout) rootView,
          lineupRecyclerViewGridCellArtistNameText, lineupRecyclerViewGridCellLikeImageButton,
          lineupRecyclerViewGridCellMoreText, lineupRecyclerViewGridCellStageText,
          lineupRecyclerViewGridCellStartTimeText, lineupRecyclerViewGridCellTags,
          lineupRecyclerViewGridCellThumbImage, lineupRecyclerViewGridCellTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message. The
    // failure is reported as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
