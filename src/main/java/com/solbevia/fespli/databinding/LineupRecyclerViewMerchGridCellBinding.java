/*
 * Wraps one inflated merchandise grid cell, a ConstraintLayout root with a title group, an artist
 * name, a like button, a tags group and a thumbnail, each held in a public final field. inflate
 * builds the view from the layout and always passes it to bind. bind can also be called directly
 * on an existing view. bind finds all five children before constructing the binding, and throws
 * naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LineupRecyclerViewMerchGridCellBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the grid cell title ID that bind searches for, not after a merch-specific ID.
   */
  @NonNull
  public final LinearLayout lineupRecyclerViewGridCellTitle;

  @NonNull
  public final TextView lineupRecyclerViewMerchGridCellArtistNameText;

  @NonNull
  public final ImageButton lineupRecyclerViewMerchGridCellLikeImageButton;

  @NonNull
  public final LinearLayout lineupRecyclerViewMerchGridCellTags;

  @NonNull
  public final ImageView lineupRecyclerViewMerchGridCellThumbImage;

  /**
   * Private, so instances come only from bind, once all five views are known to be non-null.
   */
  private LineupRecyclerViewMerchGridCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lineupRecyclerViewGridCellTitle,
      @NonNull TextView lineupRecyclerViewMerchGridCellArtistNameText,
      @NonNull ImageButton lineupRecyclerViewMerchGridCellLikeImageButton,
      @NonNull LinearLayout lineupRecyclerViewMerchGridCellTags,
      @NonNull ImageView lineupRecyclerViewMerchGridCellThumbImage) {
    this.rootView = rootView;
    this.lineupRecyclerViewGridCellTitle = lineupRecyclerViewGridCellTitle;
    this.lineupRecyclerViewMerchGridCellArtistNameText = lineupRecyclerViewMerchGridCellArtistNameText;
    this.lineupRecyclerViewMerchGridCellLikeImageButton = lineupRecyclerViewMerchGridCellLikeImageButton;
    this.lineupRecyclerViewMerchGridCellTags = lineupRecyclerViewMerchGridCellTags;
    this.lineupRecyclerViewMerchGridCellThumbImage = lineupRecyclerViewMerchGridCellThumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupRecyclerViewMerchGridCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupRecyclerViewMerchGridCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params, since the inflater is never asked to
    // attach. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lineup_recycler_view_merch_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupRecyclerViewMerchGridCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any null result breaks out of this label with id set to the view just searched, and the
    // remaining lookups are skipped.
    missingId: {
      // The first lookup uses the same ID that LineupRecyclerViewGridCellBinding.bind searches for
      // its title. The other four use merch-specific IDs.
      id = R.id.lineup_recycler_view_grid_cell_title;
      LinearLayout lineupRecyclerViewGridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewGridCellTitle == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_grid_cell_artist_name_text;
      TextView lineupRecyclerViewMerchGridCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchGridCellArtistNameText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_grid_cell_like_image_button;
      ImageButton lineupRecyclerViewMerchGridCellLikeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchGridCellLikeImageButton == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_grid_cell_tags;
      LinearLayout lineupRecyclerViewMerchGridCellTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchGridCellTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_merch_grid_cell_thumb_image;
      ImageView lineupRecyclerViewMerchGridCellThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewMerchGridCellThumbImage == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout.
      return new LineupRecyclerViewMerchGridCellBinding((ConstraintLayout) rootView,
          lineupRecyclerViewGridCellTitle, lineupRecyclerViewMerchGridCellArtistNameText,
          lineupRecyclerViewMerchGridCellLikeImageButton, lineupRecyclerViewMerchGridCellTags,
          lineupRecyclerViewMerchGridCellThumbImage);
    }
    // The int ID is turned into its package:type/name resource name, then reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
