/*
 * Exposes the four views of the fragment_home layout and its drawables, colors and strings
 * variables, and creates bindings for that layout. The inflate overloads build a new view tree
 * from R.layout.fragment_home, while bind attaches to a tree that already exists. Overloads
 * without a component pass DataBindingUtil's default component on. Setting each variable is left
 * to a subclass, which decides which views change; the getters here only return the stored fields.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base binding for the fragment_home layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout homeChildContainer;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final Toolbar homePinnedToolbar;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * These Bindable fields stay null until the subclass setters store a value; the getters below
   * return them unchanged.
   */
  @Bindable
  protected Drawables mDrawables;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The count passed to the superclass sets how many observable variables the subclass can
   * register; the views arrive already found.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout homeChildContainer,
      FrameLayout homeContainer,
      Toolbar homePinnedToolbar,
      RecyclerView homeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeChildContainer = homeChildContainer;
    this.homeContainer = homeContainer;
    this.homePinnedToolbar = homePinnedToolbar;
    this.homeRecyclerView = homeRecyclerView;
  }

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home; the library chooses the binding
    // class by layout id.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
