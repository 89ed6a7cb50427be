/*
 * Declares the data-binding contract for the pickup-date dialog layout. It exposes public handles
 * to the layout's progress bar, progress container, tab layout, toolbar and view pager, plus a
 * bindable Colors value whose setter a subclass supplies. Every inflate and bind factory resolves
 * to ViewDataBinding's inflateInternal or bind with the fragment_pickup_date_dialog layout id. The
 * overloads that take no component pass DataBindingUtil's default component, and those that take
 * one are marked deprecated.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentPickupDateDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar imageViewerProgressBar;

  @NonNull
  public final FrameLayout pickupDateDialogProgressContainer;

  @NonNull
  public final TabLayout pickupDateDialogTabLayout;

  @NonNull
  public final Toolbar pickupDateDialogToolbar;

  @NonNull
  public final ViewPager pickupDateDialogViewPager;

  /**
   * Holds the last value given to the subclass setter; getColors returns it, and it stays null
   * until that setter runs.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The five view references are final, so they are fixed for the binding's life; _localFieldCount
   * tells ViewDataBinding how many observable slots to track.
   */
  protected FragmentPickupDateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar imageViewerProgressBar,
      FrameLayout pickupDateDialogProgressContainer, TabLayout pickupDateDialogTabLayout,
      Toolbar pickupDateDialogToolbar, ViewPager pickupDateDialogViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewerProgressBar = imageViewerProgressBar;
    this.pickupDateDialogProgressContainer = pickupDateDialogProgressContainer;
    this.pickupDateDialogTabLayout = pickupDateDialogTabLayout;
    this.pickupDateDialogToolbar = pickupDateDialogToolbar;
    this.pickupDateDialogViewPager = pickupDateDialogViewPager;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Inflates into root with the default component; with attachToRoot false, root only supplies
   * layout params and the view is not added.
   */
  @NonNull
  public static FragmentPickupDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickupDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickupDateDialogBinding>inflateInternal(inflater, R.layout.fragment_pickup_date_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied and the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentPickupDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickupDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPickupDateDialogBinding>inflateInternal(inflater, R.layout.fragment_pickup_date_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_pickup_date_dialog, using the default component.
   */
  public static FragmentPickupDateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickupDateDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPickupDateDialogBinding)bind(component, view, R.layout.fragment_pickup_date_dialog);
  }
}
