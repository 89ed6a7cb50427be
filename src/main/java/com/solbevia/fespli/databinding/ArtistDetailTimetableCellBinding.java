/*
 * Declares the views and the strings and colors variables of the artist detail timetable cell
 * layout, and gives static factories that inflate that layout or bind an existing view through the
 * data binding library. ArtistDetailTimetableCellBindingImpl fills in the abstract setters and
 * reads mStrings and mColors when it rebinds.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ArtistDetailTimetableCellBinding extends ViewDataBinding {
  /**
   * The latest strings object, read by the subclass's binding pass to fill the like button text.
   * It is null until set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  /**
   * The cell views are fixed at construction. Here the like button is a MaterialButton, so it can
   * carry text.
   */
  public final MaterialButton artistDetailLikeButton;

  public final MaterialButton artistDetailTimetableReservedButton;

  public final MaterialButton artistDetailTimetableStageButton;

  public final TextView artistDetailTimetableTimeText;

  /**
   * Stores the views the subclass picked out of its bindings array. _localFieldCount tells the
   * base class how many observable slots to track.
   */
  protected ArtistDetailTimetableCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton artistDetailLikeButton,
      MaterialButton artistDetailTimetableReservedButton,
      MaterialButton artistDetailTimetableStageButton, TextView artistDetailTimetableTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailLikeButton = artistDetailLikeButton;
    this.artistDetailTimetableReservedButton = artistDetailTimetableReservedButton;
    this.artistDetailTimetableStageButton = artistDetailTimetableStageButton;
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
  public static ArtistDetailTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, attaching to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_timetable_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailTimetableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell is not attached, and its layout parameters are not taken from any
    // container.
    return ViewDataBinding.<ArtistDetailTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_timetable_cell, null, false, component);
  }

  @NonNull
  public static ArtistDetailTimetableCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailTimetableCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the artist_detail_timetable_cell layout for the cast to hold.
    return (ArtistDetailTimetableCellBinding)bind(component, view, R.layout.artist_detail_timetable_cell);
  }
}
