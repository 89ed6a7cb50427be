/*
 * Holds typed references to the two views of the time_pass layout and to the colors and strings
 * variables bound to it. It also offers factory methods that inflate or bind that layout. The
 * overloads without a component fetch DataBindingUtil's default component and then delegate.
 * Concrete subclasses supply the setters that store colors and strings.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.TimeView;

public abstract class TimePassBinding extends ViewDataBinding {
  /**
   * Written only by a subclass's setColors and returned unchanged by getColors, so it is null
   * until set.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @NonNull
  public final TimeView timePassView;

  @NonNull
  public final FrameLayout timePassViewContainer;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the two views
   * arrive already resolved from the inflated tree.
   */
  protected TimePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimeView timePassView, FrameLayout timePassViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timePassView = timePassView;
    this.timePassViewContainer = timePassViewContainer;
  }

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

  @NonNull
  public static TimePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.time_pass, adding it to root only when attachToRoot is true, and returns
    // the binding ViewDataBinding builds for it.
    return ViewDataBinding.<TimePassBinding>inflateInternal(inflater, R.layout.time_pass, root, attachToRoot, component);
  }

  @NonNull
  public static TimePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<TimePassBinding>inflateInternal(inflater, R.layout.time_pass, null, false, component);
  }

  public static TimePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePassBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from time_pass and casts it to this type.
    return (TimePassBinding)bind(component, view, R.layout.time_pass);
  }
}
