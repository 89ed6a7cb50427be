/*
 * Holds direct references to the views of one lineup summary list cell, whose root is a
 * LinearLayout. Either inflate overload loads the cell layout and hands the new root to bind,
 * which resolves each required child by ID once, so callers reach every child through a public
 * final field without repeated lookups. The binding stores view references only and writes no
 * content into them; filling the cell is left to the caller.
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

public final class LineupRecyclerViewSummaryListCellBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it, so it is the view a
   * list row or parent should hold.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewSummaryListCellArtistNameText;

  @NonNull
  public final LinearLayout lineupRecyclerViewSummaryListCellFeaturedTags;

  @NonNull
  public final ImageButton lineupRecyclerViewSummaryListCellLikeImageButton;

  @NonNull
  public final AppCompatTextView lineupRecyclerViewSummaryListCellSummaryText;

  @NonNull
  public final LinearLayout lineupRecyclerViewSummaryListCellTags;

  @NonNull
  public final ImageView lineupRecyclerViewSummaryListCellThumbImage;

  @NonNull
  public final LinearLayout lineupRecyclerViewSummaryListCellTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has succeeded; no field here can therefore be null.
   */
  private LineupRecyclerViewSummaryListCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lineupRecyclerViewSummaryListCellArtistNameText,
      @NonNull LinearLayout lineupRecyclerViewSummaryListCellFeaturedTags,
      @NonNull ImageButton lineupRecyclerViewSummaryListCellLikeImageButton,
      @NonNull AppCompatTextView lineupRecyclerViewSummaryListCellSummaryText,
      @NonNull LinearLayout lineupRecyclerViewSummaryListCellTags,
      @NonNull ImageView lineupRecyclerViewSummaryListCellThumbImage,
      @NonNull LinearLayout lineupRecyclerViewSummaryListCellTitle) {
    this.rootView = rootView;
    this.lineupRecyclerViewSummaryListCellArtistNameText = lineupRecyclerViewSummaryListCellArtistNameText;
    this.lineupRecyclerViewSummaryListCellFeaturedTags = lineupRecyclerViewSummaryListCellFeaturedTags;
    this.lineupRecyclerViewSummaryListCellLikeImageButton = lineupRecyclerViewSummaryListCellLikeImageButton;
    this.lineupRecyclerViewSummaryListCellSummaryText = lineupRecyclerViewSummaryListCellSummaryText;
    this.lineupRecyclerViewSummaryListCellTags = lineupRecyclerViewSummaryListCellTags;
    this.lineupRecyclerViewSummaryListCellThumbImage = lineupRecyclerViewSummaryListCellThumbImage;
    this.lineupRecyclerViewSummaryListCellTitle = lineupRecyclerViewSummaryListCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view comes back unattached and, because LayoutInflater
   * has no parent to build them from, the root's XML layout parameters are not applied.
   */
  @NonNull
  public static LineupRecyclerViewSummaryListCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupRecyclerViewSummaryListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when the caller asks for it, because LayoutInflater returns
    // the parent rather than the inflated view when attaching, and bind needs the cell root; the
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.lineup_recycler_view_summary_list_cell, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, and rootView is cast to LinearLayout, so a root of
   * another type throws ClassCastException. For example, if the layout lacked the thumbnail image,
   * the artist name, featured tags, like button, summary and tags lookups would succeed, the
   * thumbnail check would break out, and id would still hold the thumbnail's ID for the message
   * below.
   */
  @NonNull
  public static LineupRecyclerViewSummaryListCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.lineup_recycler_view_summary_list_cell_artist_name_text;
      AppCompatTextView lineupRecyclerViewSummaryListCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellArtistNameText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_featured_tags;
      LinearLayout lineupRecyclerViewSummaryListCellFeaturedTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellFeaturedTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_like_image_button;
      ImageButton lineupRecyclerViewSummaryListCellLikeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellLikeImageButton == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_summary_text;
      AppCompatTextView lineupRecyclerViewSummaryListCellSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellSummaryText == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_tags;
      LinearLayout lineupRecyclerViewSummaryListCellTags = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellTags == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_thumb_image;
      ImageView lineupRecyclerViewSummaryListCellThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellThumbImage == null) {
        break missingId;
      }

      id = R.id.lineup_recycler_view_summary_list_cell_title;
      LinearLayout lineupRecyclerViewSummaryListCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineupRecyclerViewSummaryListCellTitle == null) {
        break missingId;
      }

      return new LineupRecyclerViewSummaryListCellBinding((LinearLayout) rootView,
          lineupRecyclerViewSummaryListCellArtistNameText, lineupRecyclerViewSummaryListCellFeaturedTags,
          lineupRecyclerViewSummaryListCellLikeImageButton, lineupRecyclerViewSummaryListCellSummaryText,
          lineupRecyclerViewSummaryListCellTags, lineupRecyclerViewSummaryListCellThumbImage,
          lineupRecyclerViewSummaryListCellTitle);
    }
    // Control reaches here only through a break, so id is the ID whose lookup failed;
    // getResourceName turns that number into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
