/*
 * Declares the binding for the all-photo layout. It holds the empty-state message and detail text
 * views, a floating QR-code button, a RecyclerView and a SwipeRefreshLayout. Three bindable
 * variables, LocalizableStrings, Colors and Drawables, live in protected fields that the subclass
 * setters fill and the getters return. Each inflate or bind overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload inflates or
 * binds R.layout.fragment_all_photo through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentAllPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView allPhotoEmptyMessage;

  @NonNull
  public final TextView allPhotoEmptyMessageDetail;

  @NonNull
  public final FloatingActionButton allPhotoQrcodeButton;

  @NonNull
  public final RecyclerView allPhotoRecyclerView;

  @NonNull
  public final SwipeRefreshLayout allPhotoSwipeRefreshLayout;

  /**
   * Set only through the subclass setStrings; getStrings returns null before that.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Set only through the subclass setColors; getColors returns null before that.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Set only through the subclass setDrawables; getDrawables returns null before that.
   */
  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount, the number of observed variables, is handed to ViewDataBinding unchanged;
   * the views are stored as given.
   */
  protected FragmentAllPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allPhotoEmptyMessage, TextView allPhotoEmptyMessageDetail,
      FloatingActionButton allPhotoQrcodeButton, RecyclerView allPhotoRecyclerView,
      SwipeRefreshLayout allPhotoSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allPhotoEmptyMessage = allPhotoEmptyMessage;
    this.allPhotoEmptyMessageDetail = allPhotoEmptyMessageDetail;
    this.allPhotoQrcodeButton = allPhotoQrcodeButton;
    this.allPhotoRecyclerView = allPhotoRecyclerView;
    this.allPhotoSwipeRefreshLayout = allPhotoSwipeRefreshLayout;
  }

  /**
   * Implementations assign mStrings and decide whether a rebind follows.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Implementations assign mColors; the views change only after a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Implementations assign mDrawables.
   */
  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static FragmentAllPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view.
    return ViewDataBinding.<FragmentAllPhotoBinding>inflateInternal(inflater, R.layout.fragment_all_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is inflated stand-alone, without parent layout params.
    return ViewDataBinding.<FragmentAllPhotoBinding>inflateInternal(inflater, R.layout.fragment_all_photo, null, false, component);
  }

  public static FragmentAllPhotoBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_all_photo, the layout id passed to bind.
    return (FragmentAllPhotoBinding)bind(component, view, R.layout.fragment_all_photo);
  }
}
