/*
 * Declares the data-binding contract for the playlist-maker result layout. It exposes public
 * handles to the layout's close and open buttons, image and message text, plus two bindable
 * variables, a Colors value and a LocalizableStrings value, whose setters a subclass supplies. The
 * getters return whatever those setters last stored. Every inflate and bind factory resolves to
 * ViewDataBinding's inflateInternal or bind with the fragment_playlist_maker_result layout id,
 * using DataBindingUtil's default component unless one is given.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentPlaylistMakerResultBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton playlistMakerResultCloseButton;

  @NonNull
  public final ImageView playlistMakerResultImage;

  @NonNull
  public final TextView playlistMakerResultMessage;

  @NonNull
  public final MaterialButton playlistMakerResultOpenButton;

  /**
   * Both bindable fields start null and are written only by the subclass setters.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observable slots from it.
   */
  protected FragmentPlaylistMakerResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton playlistMakerResultCloseButton,
      ImageView playlistMakerResultImage, TextView playlistMakerResultMessage,
      MaterialButton playlistMakerResultOpenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistMakerResultCloseButton = playlistMakerResultCloseButton;
    this.playlistMakerResultImage = playlistMakerResultImage;
    this.playlistMakerResultMessage = playlistMakerResultMessage;
    this.playlistMakerResultOpenButton = playlistMakerResultOpenButton;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Abstract like setColors, so how a strings change reaches the views depends entirely on the
   * subclass.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Inflates into root with the default component; with attachToRoot false, the view is left
   * unattached.
   */
  @NonNull
  public static FragmentPlaylistMakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistMakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistMakerResultBinding>inflateInternal(inflater, R.layout.fragment_playlist_maker_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentPlaylistMakerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlaylistMakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistMakerResultBinding>inflateInternal(inflater, R.layout.fragment_playlist_maker_result, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_playlist_maker_result.
   */
  public static FragmentPlaylistMakerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component first, matching ViewDataBinding.bind's parameter order, and casts the
   * result to this type.
   */
  @Deprecated
  public static FragmentPlaylistMakerResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlaylistMakerResultBinding)bind(component, view, R.layout.fragment_playlist_maker_result);
  }
}
