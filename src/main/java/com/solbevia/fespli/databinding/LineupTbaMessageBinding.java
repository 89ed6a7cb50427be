/*
 * Binds the lineup TBA message layout: a FrameLayout root holding one TextView. Inflate loads the
 * layout and delegates to bind, which finds the message text by ID and throws with the resource
 * name when it is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LineupTbaMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final FrameLayout lineupTba;

  @NonNull
  public final TextView lineupTbaMessage;

  private LineupTbaMessageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lineupTba,
      @NonNull TextView lineupTbaMessage) {
    this.rootView = rootView;
    this.lineupTba = lineupTba;
    this.lineupTbaMessage = lineupTbaMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupTbaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupTbaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the FrameLayout rather than the parent;
    // attaching afterwards with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.lineup_tba_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupTbaMessageBinding bind(@NonNull View rootView) {
    // The root view itself is the lineupTba container.
    FrameLayout lineupTba = (FrameLayout) rootView;

    int id;
    // Only one child is required here, so the labelled block exits either by returning the binding
    // or by breaking with id set to the message text ID.
    missingId: {
      id = R.id.lineup_tba_message;
      TextView lineupTbaMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineupTbaMessage == null) {
        break missingId;
      }

      return new LineupTbaMessageBinding((FrameLayout) rootView, lineupTba, lineupTbaMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
