/*
 * Declares the data-bound view holder for the timetable_stage_cell layout. It has four typed view
 * fields (a badges frame, an image, a title text and a rounded title container) and a colors
 * variable that subclasses set. The inflate and bind factories resolve the layout through
 * ViewDataBinding, and the overloads without a component supply DataBindingUtil's default one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.RoundFrameLayout;

public abstract class TimetableStageCellBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout timetableStageCellBadges;

  @NonNull
  public final ImageView timetableStageCellImage;

  @NonNull
  public final AppCompatTextView timetableStageCellTitle;

  /**
   * Set only by a subclass's setColors and read back by getColors; null until set.
   */
  @Bindable
  protected Colors mColors;

  @NonNull
  public final RoundFrameLayout timetableStageCellTitleContainer;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this layout.
   */
  protected TimetableStageCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout timetableStageCellBadges, ImageView timetableStageCellImage,
      AppCompatTextView timetableStageCellTitle, RoundFrameLayout timetableStageCellTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timetableStageCellBadges = timetableStageCellBadges;
    this.timetableStageCellImage = timetableStageCellImage;
    this.timetableStageCellTitle = timetableStageCellTitle;
    this.timetableStageCellTitleContainer = timetableStageCellTitleContainer;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static TimetableStageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableStageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates timetable_stage_cell, adding it to root only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<TimetableStageCellBinding>inflateInternal(inflater, R.layout.timetable_stage_cell, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableStageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableStageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned views are not attached anywhere and the caller must add
    // them.
    return ViewDataBinding.<TimetableStageCellBinding>inflateInternal(inflater, R.layout.timetable_stage_cell, null, false, component);
  }

  public static TimetableStageCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableStageCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated timetable_stage_cell view and casts it to this
    // type.
    return (TimetableStageCellBinding)bind(component, view, R.layout.timetable_stage_cell);
  }
}
