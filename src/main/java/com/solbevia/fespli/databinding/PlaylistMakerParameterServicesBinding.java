/*
 * Binds the playlist_maker_parameter_services layout to two variables, a Colors and a
 * LocalizableStrings, and exposes its two MaterialButton views as public fields. The static
 * factories inflate or attach a binding for that layout. The abstract setters leave storing the
 * value and scheduling a rebind to a subclass, and the getters return the protected fields as they
 * are. Either variable can be set without the other.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PlaylistMakerParameterServicesBinding extends ViewDataBinding {
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @NonNull
  public final MaterialButton playlistMakerParameterServicesAppleMusic;

  @NonNull
  public final MaterialButton playlistMakerParameterServicesSpotify;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 2, one
   * for each variable.
   */
  protected PlaylistMakerParameterServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton playlistMakerParameterServicesAppleMusic,
      MaterialButton playlistMakerParameterServicesSpotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistMakerParameterServicesAppleMusic = playlistMakerParameterServicesAppleMusic;
    this.playlistMakerParameterServicesSpotify = playlistMakerParameterServicesSpotify;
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

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static PlaylistMakerParameterServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to playlist_maker_parameter_services, so the result has the two
    // button fields declared above.
    return ViewDataBinding.<PlaylistMakerParameterServicesBinding>inflateInternal(inflater, R.layout.playlist_maker_parameter_services, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistMakerParameterServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<PlaylistMakerParameterServicesBinding>inflateInternal(inflater, R.layout.playlist_maker_parameter_services, null, false, component);
  }

  @NonNull
  public static PlaylistMakerParameterServicesBinding bind(@NonNull View view) {
    // For a view already inflated from playlist_maker_parameter_services, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlaylistMakerParameterServicesBinding)bind(component, view, R.layout.playlist_maker_parameter_services);
  }
}
