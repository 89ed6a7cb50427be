/*
 * Wraps the artist merch TBA message layout, whose FrameLayout root holds one TextView. bind casts
 * the root, looks up the text by id, and throws an exception naming the id when it is absent.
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

/**
 * View binding for the merch TBA message; the root FrameLayout is also exposed as renriDorTba.
 */
public final class RenriDorTbaMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout renriDorTba;

  @NonNull
  public final TextView renriDorTbaMessage;

  private RenriDorTbaMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout renriDorTba, @NonNull TextView renriDorTbaMessage) {
    this.rootView = rootView;
    this.renriDorTba = renriDorTba;
    this.renriDorTbaMessage = renriDorTbaMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenriDorTbaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenriDorTbaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout parameters. addView then attaches the
    // view, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.artist_merch_tba_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenriDorTbaMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the id lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-view check.
      FrameLayout renriDorTba = (FrameLayout) rootView;

      // The TextView's id shares its name with the layout resource, but they are separate
      // resources: one is R.id and the other R.layout.
      id = R.id.artist_merch_tba_message;
      TextView renriDorTbaMessage = ViewBindings.findChildViewById(rootView, id);
      if (renriDorTbaMessage == null) {
        break missingId;
      }

      // rootView and renriDorTba are the same object, passed twice.
      return new RenriDorTbaMessageBinding((FrameLayout) rootView, renriDorTba, renriDorTbaMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
