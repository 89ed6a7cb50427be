/*
 * Declares the views and the strings and colors variables of the artist detail two-column
 * timetable cell layout, and provides static factories that inflate that layout or bind an
 * existing view through the data binding library. A subclass must supply the two setters and pass
 * in the five views, which stay fixed for the binding's lifetime.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ArtistDetailTwoColumnTimetableCellBinding extends ViewDataBinding {
  /**
   * The current strings and colors objects, kept for the subclass's binding pass and returned
   * unchanged by the getters. Both are null until set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  /**
   * Unlike in ArtistDetailTimetableCellBinding, the like button here is an ImageButton, and a
   * LinearLayout holds the timetable tags.
   */
  public final ImageButton artistDetailLikeButton;

  public final MaterialButton artistDetailTimetableReservedButton;

  public final MaterialButton artistDetailTimetableStageButton;

  public final LinearLayout artistDetailTimetableTags;

  public final TextView artistDetailTimetableTimeText;

  /**
   * Receives views already resolved by the subclass. _localFieldCount sets how many observable
   * slots the base class tracks.
   */
  protected ArtistDetailTwoColumnTimetableCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton artistDetailLikeButton,
      MaterialButton artistDetailTimetableReservedButton,
      MaterialButton artistDetailTimetableStageButton, LinearLayout artistDetailTimetableTags,
      TextView artistDetailTimetableTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailLikeButton = artistDetailLikeButton;
    this.artistDetailTimetableReservedButton = artistDetailTimetableReservedButton;
    this.artistDetailTimetableStageButton = artistDetailTimetableStageButton;
    this.artistDetailTimetableTags = artistDetailTimetableTags;
    this.artistDetailTimetableTimeText = artistDetailTimetableTimeText;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ArtistDetailTwoColumnTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults to the library's default component, and the cell joins root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTwoColumnTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailTwoColumnTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_two_column_timetable_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailTwoColumnTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTwoColumnTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the inflated cell is detached and has no parent-derived
    // layout parameters.
    return ViewDataBinding.<ArtistDetailTwoColumnTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_two_column_timetable_cell, null, false, component);
  }

  @NonNull
  public static ArtistDetailTwoColumnTimetableCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTwoColumnTimetableCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the artist_detail_two_column_timetable_cell
    // layout.
    return (ArtistDetailTwoColumnTimetableCellBinding)bind(component, view, R.layout.artist_detail_two_column_timetable_cell);
  }
}
