/*
 * Abstract binding type for the artist_detail_related_artists layout. It exposes the carousel
 * RecyclerView and holds the Colors and LocalizableStrings variables that style the section.
 * inflate and bind delegate to ViewDataBinding with the default or a given component to create the
 * concrete subclass. That subclass implements the setters, storing each value and scheduling a
 * refresh of the views. The getters return the stored values, or null before any setter call.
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

public abstract class ArtistDetailRelatedArtistsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView artistDetailRelatedArtistsCarouselRecyclerView;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable variables the subclass tracks; it passes 2, for
   * colors and strings.
   */
  protected ArtistDetailRelatedArtistsBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      RecyclerView artistDetailRelatedArtistsCarouselRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailRelatedArtistsCarouselRecyclerView = artistDetailRelatedArtistsCarouselRecyclerView;
  }

  /**
   * Abstract because the subclass must also register for change notifications and mark the
   * bindings dirty.
   */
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
  public static ArtistDetailRelatedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil instead of the deprecated explicit-component
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailRelatedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.artist_detail_related_artists and returns its binding; the view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ArtistDetailRelatedArtistsBinding>inflateInternal(inflater, R.layout.artist_detail_related_artists, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailRelatedArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailRelatedArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<ArtistDetailRelatedArtistsBinding>inflateInternal(inflater, R.layout.artist_detail_related_artists, null, false, component);
  }

  public static ArtistDetailRelatedArtistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailRelatedArtistsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for an already inflated view.
    return (ArtistDetailRelatedArtistsBinding)bind(component, view, R.layout.artist_detail_related_artists);
  }
}
