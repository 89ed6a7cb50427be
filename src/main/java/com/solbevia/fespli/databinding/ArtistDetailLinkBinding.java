/*
 * Abstract binding type for the artist_detail_link layout. It exposes three of the layout's views
 * as fields and holds the Drawables and Colors variables that drive their appearance. Callers get
 * an instance from inflate or bind, which delegate to ViewDataBinding to create the concrete
 * subclass. That subclass implements the two setters, storing the value and scheduling a refresh
 * of the views. The getters return whatever the last setter stored, or null before any call.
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
import com.solbevia.fespli.model.Drawables;

public abstract class ArtistDetailLinkBinding extends ViewDataBinding {
  @NonNull
  public final View artistDetailLinkBackground;

  @NonNull
  public final ImageView artistDetailLinkIconImage;

  @NonNull
  public final AppCompatTextView artistDetailLinkTitle;

  @Bindable
  protected Drawables mDrawables;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells the base class how many observable variables the subclass tracks. The
   * subclass passes 2, one for drawables and one for colors.
   */
  protected ArtistDetailLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View artistDetailLinkBackground, ImageView artistDetailLinkIconImage,
      AppCompatTextView artistDetailLinkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailLinkBackground = artistDetailLinkBackground;
    this.artistDetailLinkIconImage = artistDetailLinkIconImage;
    this.artistDetailLinkTitle = artistDetailLinkTitle;
  }

  /**
   * Abstract because setting the value also registers for change notifications and marks the
   * bindings dirty, which the subclass does.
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
  public static ArtistDetailLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil. This is the overload to call
    // instead of the deprecated one that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.artist_detail_link under root and returns the binding
    // attached to its views; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ArtistDetailLinkBinding>inflateInternal(inflater, R.layout.artist_detail_link, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attach false, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<ArtistDetailLinkBinding>inflateInternal(inflater, R.layout.artist_detail_link, null, false, component);
  }

  public static ArtistDetailLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for an already inflated view.
    return (ArtistDetailLinkBinding)bind(component, view, R.layout.artist_detail_link);
  }
}
