/*
 * Binds the playlist_maker_parameter_description layout to a Colors value. The static inflate and
 * bind methods create or attach a binding for that layout, and the two public TextView fields give
 * direct access to its views. The abstract setColors leaves storing the value and scheduling a
 * rebind to a subclass, while getColors simply returns mColors. Callers get a binding from one of
 * the factories and then call setColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class PlaylistMakerParameterDescriptionBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setColors and read back unchanged by getColors, so it stays null
   * until a Colors value has been set.
   */
  @Bindable
  protected Colors mColors;

  @NonNull
  public final TextView playlistMakerParameterDescriptionAgreement;

  @NonNull
  public final TextView playlistMakerParameterDescriptionText;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the Impl passes 1,
   * for the Colors object.
   */
  protected PlaylistMakerParameterDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView playlistMakerParameterDescriptionAgreement,
      TextView playlistMakerParameterDescriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistMakerParameterDescriptionAgreement = playlistMakerParameterDescriptionAgreement;
    this.playlistMakerParameterDescriptionText = playlistMakerParameterDescriptionText;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Shortcut for the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static PlaylistMakerParameterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to playlist_maker_parameter_description, so the returned object
    // matches the view fields declared above.
    return ViewDataBinding.<PlaylistMakerParameterDescriptionBinding>inflateInternal(inflater, R.layout.playlist_maker_parameter_description, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static PlaylistMakerParameterDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistMakerParameterDescriptionBinding>inflateInternal(inflater, R.layout.playlist_maker_parameter_description, null, false, component);
  }

  /**
   * For a view already inflated from playlist_maker_parameter_description, using the default
   * component.
   */
  @NonNull
  public static PlaylistMakerParameterDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistMakerParameterDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlaylistMakerParameterDescriptionBinding)bind(component, view, R.layout.playlist_maker_parameter_description);
  }
}
