/*
 * Declares the spot-list layout binding: three view references with ids, three bindable model
 * fields, and static factories that inflate the fragment_spot_list layout or attach to it.
 * Subclasses supply the setters, and the getters here only return the stored fields. Every inflate
 * variant ends in inflateInternal with that layout id, and bind reuses a view that is already
 * inflated.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentSpotListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton spotsCloseButton;

  @NonNull
  public final RecyclerView spotsRecyclerView;

  @NonNull
  public final TextView spotsTitle;

  /**
   * Written by the subclass setters; each getter returns the field unchanged and gives null until
   * a setter has run.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentSpotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton spotsCloseButton, RecyclerView spotsRecyclerView, TextView spotsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotsCloseButton = spotsCloseButton;
    this.spotsRecyclerView = spotsRecyclerView;
    this.spotsTitle = spotsTitle;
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

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static FragmentSpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, giving the same result as the four-argument
    // form called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpotListBinding>inflateInternal(inflater, R.layout.fragment_spot_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached view tree, which the caller must add
    // to a parent.
    return ViewDataBinding.<FragmentSpotListBinding>inflateInternal(inflater, R.layout.fragment_spot_list, null, false, component);
  }

  public static FragmentSpotListBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_spot_list instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (FragmentSpotListBinding)bind(component, view, R.layout.fragment_spot_list);
  }
}
