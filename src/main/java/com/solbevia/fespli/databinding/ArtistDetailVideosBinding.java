/*
 * Declares the carousel RecyclerView and the bindable colors field for the artist video section.
 * Its static factories inflate the artist_detail_videos layout or bind an existing view, and
 * return the concrete binding.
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

public abstract class ArtistDetailVideosBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView artistDetailVideoCarouselRecyclerView;

  @Bindable
  protected Colors mColors;

  protected ArtistDetailVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView artistDetailVideoCarouselRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailVideoCarouselRecyclerView = artistDetailVideoCarouselRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ArtistDetailVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. When attachToRoot is false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtistDetailVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailVideosBinding>inflateInternal(inflater, R.layout.artist_detail_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtistDetailVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is not attached to anything.
    return ViewDataBinding.<ArtistDetailVideosBinding>inflateInternal(inflater, R.layout.artist_detail_videos, null, false, component);
  }

  public static ArtistDetailVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // Treats view as the root of an artist_detail_videos layout and returns its binding.
    return (ArtistDetailVideosBinding)bind(component, view, R.layout.artist_detail_videos);
  }
}
