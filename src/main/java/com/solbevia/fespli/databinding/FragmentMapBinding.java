/*
 * Binds the fragment_map layout to a typed object that holds twelve view references and one nested
 * MapTbaMessageBinding, all fixed at construction. It also holds three bindable theme objects
 * (colors, strings, drawables), and a subclass supplies their setters. The static inflate and bind
 * methods build an instance in one of two ways: by inflating R.layout.fragment_map, or by wrapping
 * a view that was already inflated from it. Each overload without a component argument forwards to
 * the matching one that takes DataBindingUtil.getDefaultComponent(). Callers keep the returned
 * object and reach views through its public final fields instead of looking them up by id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final View mapControlButtonDivider;

  @NonNull
  public final ImageButton mapDefaultButton;

  @NonNull
  public final FrameLayout mapFirstBottomSheet;

  @NonNull
  public final FrameLayout mapFirstBottomSheetDragHandle;

  @NonNull
  public final View mapFirstBottomSheetShadow;

  @NonNull
  public final CoordinatorLayout mapFrame;

  @NonNull
  public final LinearLayout mapGroundOverlayButtonGroups;

  @NonNull
  public final FloatingActionButton mapMenuButton;

  @NonNull
  public final ImageButton mapMyLocationButton;

  @NonNull
  public final FrameLayout mapSecondBottomSheet;

  @NonNull
  public final FrameLayout mapSecondBottomSheetDragHandle;

  @NonNull
  public final View mapSecondBottomSheetShadow;

  /**
   * A nested binding for the included message layout, not a raw View. Its own views are reached
   * through that binding's fields.
   */
  @NonNull
  public final MapTbaMessageBinding mapTba;

  /**
   * Backing fields for the three getters below. The subclass setters write them, and the
   * subclass's executeBindings reads them again each time it reapplies the layout. Each one stays
   * null until its setter runs.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount tells the base class how many observer slots to reserve for change tracking.
   * Every view argument is stored as-is in a final field, so the subclass must resolve all views
   * before it calls this constructor.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mapControlButtonDivider, ImageButton mapDefaultButton, FrameLayout mapFirstBottomSheet,
      FrameLayout mapFirstBottomSheetDragHandle, View mapFirstBottomSheetShadow,
      CoordinatorLayout mapFrame, LinearLayout mapGroundOverlayButtonGroups,
      FloatingActionButton mapMenuButton, ImageButton mapMyLocationButton,
      FrameLayout mapSecondBottomSheet, FrameLayout mapSecondBottomSheetDragHandle,
      View mapSecondBottomSheetShadow, MapTbaMessageBinding mapTba) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapControlButtonDivider = mapControlButtonDivider;
    this.mapDefaultButton = mapDefaultButton;
    this.mapFirstBottomSheet = mapFirstBottomSheet;
    this.mapFirstBottomSheetDragHandle = mapFirstBottomSheetDragHandle;
    this.mapFirstBottomSheetShadow = mapFirstBottomSheetShadow;
    this.mapFrame = mapFrame;
    this.mapGroundOverlayButtonGroups = mapGroundOverlayButtonGroups;
    this.mapMenuButton = mapMenuButton;
    this.mapMyLocationButton = mapMyLocationButton;
    this.mapSecondBottomSheet = mapSecondBottomSheet;
    this.mapSecondBottomSheetDragHandle = mapSecondBottomSheetDragHandle;
    this.mapSecondBottomSheetShadow = mapSecondBottomSheetShadow;
    this.mapTba = mapTba;
  }

  /**
   * Abstract so that the concrete class can also register for change events and schedule a rebind.
   * The getter only returns whatever was last stored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, and the caller attaches getRoot() later.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_map. The cast in the two-argument form relies on
   * the base bind call producing a binding for that layout id.
   */
  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
