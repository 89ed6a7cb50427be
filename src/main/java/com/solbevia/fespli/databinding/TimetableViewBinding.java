/*
 * Gives typed, final references to nine views of the R.layout.timetable_view layout, plus one
 * bindable Colors value: two vertical ScrollViews, a ZoomLayout, two HourHeaders, a TextView, a
 * HorizontalScrollView, a SpreadSheetView and a StageHeader. Callers get an instance through the
 * static inflate and bind methods. The inflate methods end in ViewDataBinding.inflateInternal and
 * the bind methods end in ViewDataBinding.bind, both with that layout. A concrete subclass
 * implements setColors and stores the value in mColors, which getColors reads back.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.zoom.ZoomLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.HorizontalScrollView;
import com.solbevia.fespli.view.timetable.HourHeader;
import com.solbevia.fespli.view.timetable.SpreadSheetView;
import com.solbevia.fespli.view.timetable.StageHeader;

public abstract class TimetableViewBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView timetableViewColumnScroll;

  @NonNull
  public final ScrollView timetableViewColumnScrollRight;

  @NonNull
  public final ZoomLayout timetableViewContentScroll;

  @NonNull
  public final HourHeader timetableViewHourHeader;

  @NonNull
  public final HourHeader timetableViewHourHeaderRight;

  @NonNull
  public final TextView timetableViewOpenTime;

  @NonNull
  public final HorizontalScrollView timetableViewRowScroll;

  @NonNull
  public final SpreadSheetView timetableViewSpreadSheetView;

  @NonNull
  public final StageHeader timetableViewStageHeader;

  /**
   * Null until setColors stores a value, so getColors returns null before the first call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Only subclasses construct this. The view arguments arrive already resolved from the layout and
   * are stored as they are, so each field refers to the same view object for the whole life of the
   * binding.
   */
  protected TimetableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView timetableViewColumnScroll, ScrollView timetableViewColumnScrollRight,
      ZoomLayout timetableViewContentScroll, HourHeader timetableViewHourHeader,
      HourHeader timetableViewHourHeaderRight, TextView timetableViewOpenTime,
      HorizontalScrollView timetableViewRowScroll, SpreadSheetView timetableViewSpreadSheetView,
      StageHeader timetableViewStageHeader) {
    // _localFieldCount tells the base class how many observable slots to reserve; the subclass
    // passes 1, the slot it uses for colors.
    super(_bindingComponent, _root, _localFieldCount);
    this.timetableViewColumnScroll = timetableViewColumnScroll;
    this.timetableViewColumnScrollRight = timetableViewColumnScrollRight;
    this.timetableViewContentScroll = timetableViewContentScroll;
    this.timetableViewHourHeader = timetableViewHourHeader;
    this.timetableViewHourHeaderRight = timetableViewHourHeaderRight;
    this.timetableViewOpenTime = timetableViewOpenTime;
    this.timetableViewRowScroll = timetableViewRowScroll;
    this.timetableViewSpreadSheetView = timetableViewSpreadSheetView;
    this.timetableViewStageHeader = timetableViewStageHeader;
  }

  /**
   * Implementations must assign mColors here, because getColors only returns what was stored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Passes the default component on. When attachToRoot is true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static TimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.timetable_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of the binding that inflateInternal creates
    // for R.layout.timetable_view.
    return ViewDataBinding.<TimetableViewBinding>inflateInternal(inflater, R.layout.timetable_view, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the views are inflated detached, with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.timetable_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimetableViewBinding>inflateInternal(inflater, R.layout.timetable_view, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from R.layout.timetable_view instead of inflating a new
   * one.
   */
  public static TimetableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TimetableViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding bind creates for the view, and the result is cast to
    // this type.
    return (TimetableViewBinding)bind(component, view, R.layout.timetable_view);
  }
}
