/*
 * Gives typed access to the playlist-maker parameters layout, a FrameLayout root wrapping one
 * RecyclerView. inflate inflates without attaching, adds the view to the parent itself when
 * attachToParent is true, and passes it to bind. bind looks up the RecyclerView by id and throws a
 * NullPointerException naming that id when the view is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentPlaylistMakerParametersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView playlistMakerParametersRecyclerView;

  private FragmentPlaylistMakerParametersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView playlistMakerParametersRecyclerView) {
    this.rootView = rootView;
    this.playlistMakerParametersRecyclerView = playlistMakerParametersRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistMakerParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistMakerParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params here. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_playlist_maker_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistMakerParametersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path with id still set.
    missingId: {
      id = R.id.playlist_maker_parameters_recycler_view;
      RecyclerView playlistMakerParametersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistMakerParametersRecyclerView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so any other root type throws ClassCastException.
      return new FragmentPlaylistMakerParametersBinding((FrameLayout) rootView,
          playlistMakerParametersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
