/*
 * Declares the lineup screen's views, with the included tba layout held as its own binding, and a
 * bindable Colors whose setter a subclass implements. Every inflate and bind form targets
 * R.layout.fragment_lineup; the forms without a component use DataBindingUtil's default component.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentLineupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout lineupFrame;

  @NonNull
  public final TabLayout lineupTabLayout;

  /**
   * This is a nested binding for the included layout rather than a plain view, so the included
   * layout's children are reached through it.
   */
  @NonNull
  public final LineupTbaMessageBinding lineupTba;

  @NonNull
  public final ViewPager lineupViewPager;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes its observable slot count and the views taken from its mapped bindings
   * array.
   */
  protected FragmentLineupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout lineupFrame, TabLayout lineupTabLayout, LineupTbaMessageBinding lineupTba,
      ViewPager lineupViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineupFrame = lineupFrame;
    this.lineupTabLayout = lineupTabLayout;
    this.lineupTba = lineupTba;
    this.lineupViewPager = lineupViewPager;
  }

  /**
   * The setter is abstract so that the subclass can hook the value into its change tracking;
   * getColors just returns the last value stored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be given with attachToRoot false to borrow its layout parameters without adding the
    // view to it.
    return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, null, false, component);
  }

  @NonNull
  public static FragmentLineupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLineupBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from fragment_lineup.
    return (FragmentLineupBinding)bind(component, view, R.layout.fragment_lineup);
  }
}
