/*
 * Declares the three views of the fragment_photo layout: a frame, a tab layout and a view pager.
 * It also declares one bindable Colors variable and offers static inflate and bind factories that
 * reach the data binding library with R.layout.fragment_photo. The concrete subclass supplies
 * setColors. getColors only returns the stored field, null until set.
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

/**
 * Base binding for the fragment_photo layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class FragmentPhotoBinding extends ViewDataBinding {
  /**
   * The view references are public and final, assigned once in the constructor from the subclass's
   * view mapping.
   */
  @NonNull
  public final FrameLayout photoAlbumFrame;

  @NonNull
  public final TabLayout photoAlbumTabLayout;

  @NonNull
  public final ViewPager photoAlbumViewPager;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable variables the subclass may register; it is handed
   * straight to ViewDataBinding.
   */
  protected FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout photoAlbumFrame,
      TabLayout photoAlbumTabLayout,
      ViewPager photoAlbumViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoAlbumFrame = photoAlbumFrame;
    this.photoAlbumTabLayout = photoAlbumTabLayout;
    this.photoAlbumViewPager = photoAlbumViewPager;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated views detached from any parent.
    return ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, null, false, component);
  }

  public static FragmentPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type. The view is expected to come from fragment_photo.
    return (FragmentPhotoBinding)bind(component, view, R.layout.fragment_photo);
  }
}
