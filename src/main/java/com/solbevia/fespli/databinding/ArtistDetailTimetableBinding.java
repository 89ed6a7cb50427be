/*
 * Wraps the artist detail timetable layout, whose root FrameLayout also serves as the timetable
 * container. The binding is created either by inflating the layout or from a root view that is
 * already inflated.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbevia.fespli.R;

public final class ArtistDetailTimetableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout artistDetailTimetableContainer;

  private ArtistDetailTimetableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout artistDetailTimetableContainer) {
    this.rootView = rootView;
    this.artistDetailTimetableContainer = artistDetailTimetableContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistDetailTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistDetailTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root's layout parameters come from parent, then adds the
    // root itself only when attachToParent is true.
    View root = inflater.inflate(R.layout.artist_detail_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistDetailTimetableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so both fields refer to the same FrameLayout. A root
    // of any other type fails this cast.
    FrameLayout artistDetailTimetableContainer = (FrameLayout) rootView;

    return new ArtistDetailTimetableBinding((FrameLayout) rootView, artistDetailTimetableContainer);
  }
}
