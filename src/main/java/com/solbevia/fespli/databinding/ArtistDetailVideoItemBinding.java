/*
 * Declares the views and the bindable colors field for the video item layout. Its static factories
 * inflate that layout or bind an existing view, and each returns the concrete binding supplied by
 * the data binding library.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ArtistDetailVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final View artistDetailVideoItemBackground;

  @NonNull
  public final ImageView artistDetailVideoItemImage;

  @NonNull
  public final AppCompatTextView artistDetailVideoItemTitle;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The three views
   * arrive already resolved from the layout.
   */
  protected ArtistDetailVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View artistDetailVideoItemBackground, ImageView artistDetailVideoItemImage,
      AppCompatTextView artistDetailVideoItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailVideoItemBackground = artistDetailVideoItemBackground;
    this.artistDetailVideoItemImage = artistDetailVideoItemImage;
    this.artistDetailVideoItemTitle = artistDetailVideoItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ArtistDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. root supplies layout parameters, and it also
    // becomes the parent when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtistDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailVideoItemBinding>inflateInternal(inflater, R.layout.artist_detail_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtistDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root view is detached and takes no layout parameters
    // from any container.
    return ViewDataBinding.<ArtistDetailVideoItemBinding>inflateInternal(inflater, R.layout.artist_detail_video_item, null, false, component);
  }

  public static ArtistDetailVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, treating it as the root of artist_detail_video_item.
    return (ArtistDetailVideoItemBinding)bind(component, view, R.layout.artist_detail_video_item);
  }
}
