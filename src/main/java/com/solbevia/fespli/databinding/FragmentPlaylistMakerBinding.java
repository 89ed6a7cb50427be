/*
 * Gives typed access to the playlist-maker layout, whose root is a LinearLayout holding a
 * FrameLayout child container and a Toolbar. inflate always inflates without attaching, then adds
 * the view to the parent itself when asked. bind looks up both children by id and returns a
 * binding only when both exist. There are no variables or dirty state, and the fields are fixed at
 * construction.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentPlaylistMakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout playlistMakerChildContainer;

  @NonNull
  public final Toolbar playlistMakerToolbar;

  private FragmentPlaylistMakerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout playlistMakerChildContainer, @NonNull Toolbar playlistMakerToolbar) {
    this.rootView = rootView;
    this.playlistMakerChildContainer = playlistMakerChildContainer;
    this.playlistMakerToolbar = playlistMakerToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_playlist_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistMakerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.playlist_maker_child_container;
      FrameLayout playlistMakerChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistMakerChildContainer == null) {
        break missingId;
      }

      id = R.id.playlist_maker_toolbar;
      Toolbar playlistMakerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playlistMakerToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentPlaylistMakerBinding((LinearLayout) rootView, playlistMakerChildContainer,
          playlistMakerToolbar);
    }
    // Turns the missing id into its resource name for the message; for example, a failed toolbar
    // lookup reports the name for playlist_maker_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
