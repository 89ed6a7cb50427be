/*
 * Declares the typed handle for the recommended artists layout. It keeps a public reference to the
 * carousel RecyclerView, which callers use directly. It also holds two bindable values, colors and
 * strings. A subclass supplies the setters, and static factories inflate
 * R.layout.lineup_recommended_artists or bind an already inflated view. Callers set colors and
 * strings to style the section, and they supply the RecyclerView's content themselves.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class LineupRecommendedArtistsBinding extends ViewDataBinding {
  /**
   * The constructor sets this once, and the binding never changes or fills it afterwards.
   */
  @NonNull
  public final RecyclerView lineupRecommendedArtistsCarouselRecyclerView;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass will use, and the RecyclerView
   * comes already located in the inflated layout.
   */
  protected LineupRecommendedArtistsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView lineupRecommendedArtistsCarouselRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineupRecommendedArtistsCarouselRecyclerView = lineupRecommendedArtistsCarouselRecyclerView;
  }

  /**
   * Only a subclass setter writes these values, and the getters return them as stored, possibly
   * null.
   */
  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Passes the library's default binding component to the overload that inflates
   * R.layout.lineup_recommended_artists, attaching to root only if asked.
   */
  @NonNull
  public static LineupRecommendedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupRecommendedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LineupRecommendedArtistsBinding>inflateInternal(inflater, R.layout.lineup_recommended_artists, root, attachToRoot, component);
  }

  @NonNull
  public static LineupRecommendedArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, leaving placement of the returned root to the
   * caller.
   */
  @NonNull
  @Deprecated
  public static LineupRecommendedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LineupRecommendedArtistsBinding>inflateInternal(inflater, R.layout.lineup_recommended_artists, null, false, component);
  }

  @NonNull
  public static LineupRecommendedArtistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.lineup_recommended_artists, because that layout id is passed
   * to the library's bind before the cast.
   */
  @NonNull
  @Deprecated
  public static LineupRecommendedArtistsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LineupRecommendedArtistsBinding)bind(component, view, R.layout.lineup_recommended_artists);
  }
}
