/*
 * Declares the abstract data binding for the fragment_ticket_picker layout, exposing its
 * RecyclerView and Toolbar and a single bindable colors variable. The inflate and bind factories
 * hand creation to ViewDataBinding, and FragmentPelviTecBindingImpl implements setColors to
 * recolor both views.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentPelviTecBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pelviTecRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setColors stores a value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Receives the two views already located by the subclass; FragmentPelviTecBindingImpl passes 1
   * as _localFieldCount, for colors.
   */
  protected FragmentPelviTecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pelviTecRecyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pelviTecRecyclerView = pelviTecRecyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentPelviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPelviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ticket_picker; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentPelviTecBinding>inflateInternal(inflater, R.layout.fragment_ticket_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPelviTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPelviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view that the caller must add to a parent.
    return ViewDataBinding.<FragmentPelviTecBinding>inflateInternal(inflater, R.layout.fragment_ticket_picker, null, false, component);
  }

  public static FragmentPelviTecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPelviTecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ticket_picker.
    return (FragmentPelviTecBinding)bind(component, view, R.layout.fragment_ticket_picker);
  }
}
