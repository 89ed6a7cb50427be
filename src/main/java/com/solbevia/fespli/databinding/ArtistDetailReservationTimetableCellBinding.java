/*
 * Abstract binding type for the artist_detail_reservation_timetable_cell layout. It exposes the
 * like button, three MaterialButtons, the tag row and the time text, and holds the Colors and
 * LocalizableStrings variables. inflate and bind delegate to ViewDataBinding, with the default or
 * a given component, to produce a concrete subclass tied to the inflated views. The setters are
 * abstract and left to that subclass. The getters return the stored fields, which stay null until
 * a setter assigns them. Everything else, such as button actions and tag content, is left to the
 * code that holds the binding.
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

public abstract class ArtistDetailReservationTimetableCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton artistDetailLikeButton;

  @NonNull
  public final MaterialButton artistDetailTimetableReserveButton;

  @NonNull
  public final MaterialButton artistDetailTimetableReservedButton;

  @NonNull
  public final MaterialButton artistDetailTimetableStageButton;

  @NonNull
  public final LinearLayout artistDetailTimetableTags;

  @NonNull
  public final TextView artistDetailTimetableTimeText;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Only stores what the subclass passes in. Finding the views and choosing _localFieldCount
   * happen in the subclass.
   */
  protected ArtistDetailReservationTimetableCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton artistDetailLikeButton,
      MaterialButton artistDetailTimetableReserveButton,
      MaterialButton artistDetailTimetableReservedButton,
      MaterialButton artistDetailTimetableStageButton,
      LinearLayout artistDetailTimetableTags, TextView artistDetailTimetableTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailLikeButton = artistDetailLikeButton;
    this.artistDetailTimetableReserveButton = artistDetailTimetableReserveButton;
    this.artistDetailTimetableReservedButton = artistDetailTimetableReservedButton;
    this.artistDetailTimetableStageButton = artistDetailTimetableStageButton;
    this.artistDetailTimetableTags = artistDetailTimetableTags;
    this.artistDetailTimetableTimeText = artistDetailTimetableTimeText;
  }

  /**
   * Left abstract so the subclass can register for change notifications and mark the bindings
   * dirty along with storing the value.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Same contract as setColors, applied to the strings variable.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static ArtistDetailReservationTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil instead of the deprecated explicit-component
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailReservationTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.artist_detail_reservation_timetable_cell and returns its binding. The view
    // is added to root only when attachToRoot is true, and the cell needs no parent to be created.
    return ViewDataBinding.<ArtistDetailReservationTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_reservation_timetable_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailReservationTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so parent layout params are not applied and the caller must
    // attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailReservationTimetableCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false for the parent, matching the parent-less overload above.
    return ViewDataBinding.<ArtistDetailReservationTimetableCellBinding>inflateInternal(inflater, R.layout.artist_detail_reservation_timetable_cell, null, false, component);
  }

  public static ArtistDetailReservationTimetableCellBinding bind(@NonNull View view) {
    // Binds an already inflated cell view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailReservationTimetableCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view.
    return (ArtistDetailReservationTimetableCellBinding)bind(component, view, R.layout.artist_detail_reservation_timetable_cell);
  }
}
