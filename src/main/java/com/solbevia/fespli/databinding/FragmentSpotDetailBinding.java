/*
 * Abstract binding for the spot detail layout, exposing its close button, RecyclerView, title and
 * subtitle texts and tag container, plus two bindable variables, Drawables and Colors. Every
 * inflate and bind overload ends in ViewDataBinding with this layout's id and gets back the
 * concrete subclass, which implements both setters. Overloads without a component pass
 * DataBindingUtil's default component. The getters only return the stored fields, each null until
 * its setter runs.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public abstract class FragmentSpotDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton spotDetailCloseButton;

  @NonNull
  public final RecyclerView spotDetailRecyclerView;

  @NonNull
  public final AppCompatTextView spotDetailSubtitle;

  @NonNull
  public final LinearLayout spotDetailTags;

  @NonNull
  public final AppCompatTextView spotDetailTitle;

  @Bindable
  protected Drawables mDrawables;

  /**
   * Set through setColors and returned unchanged by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The five views arrive from the subclass in this order; _localFieldCount is the number of
   * observable objects the subclass tracks.
   */
  protected FragmentSpotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton spotDetailCloseButton, RecyclerView spotDetailRecyclerView,
      AppCompatTextView spotDetailSubtitle, LinearLayout spotDetailTags,
      AppCompatTextView spotDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotDetailCloseButton = spotDetailCloseButton;
    this.spotDetailRecyclerView = spotDetailRecyclerView;
    this.spotDetailSubtitle = spotDetailSubtitle;
    this.spotDetailTags = spotDetailTags;
    this.spotDetailTitle = spotDetailTitle;
  }

  /**
   * The subclass decides how the drawables reach the views.
   */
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

  @NonNull
  public static FragmentSpotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies any DataBindingComponent registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id, into root when attachToRoot is true.
    return ViewDataBinding.<FragmentSpotDetailBinding>inflateInternal(inflater, R.layout.fragment_spot_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is returned detached.
    return ViewDataBinding.<FragmentSpotDetailBinding>inflateInternal(inflater, R.layout.fragment_spot_detail, null, false, component);
  }

  @NonNull
  public static FragmentSpotDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpotDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout, chosen by the layout id.
    return (FragmentSpotDetailBinding)bind(component, view, R.layout.fragment_spot_detail);
  }
}
