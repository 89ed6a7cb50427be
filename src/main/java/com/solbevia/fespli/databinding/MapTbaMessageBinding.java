/*
 * Wraps a layout whose FrameLayout root, exposed both as getRoot and as mapTba, holds a TextView
 * with id map_tba_message. Both inflate overloads go through bind, which fails at once when that
 * child cannot be found.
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

public final class MapTbaMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapTba;

  @NonNull
  public final TextView mapTbaMessage;

  private MapTbaMessageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapTba,
      @NonNull TextView mapTbaMessage) {
    this.rootView = rootView;
    this.mapTba = mapTba;
    this.mapTbaMessage = mapTbaMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTbaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTbaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.map_tba_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTbaMessageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when the required child view is missing.
    int id;
    missingId: {
      id = R.id.map_tba_message;
      // Looks up the id below the root; a null result jumps past the return to the error at the
      // end of the method.
      TextView mapTbaMessage = ViewBindings.findChildViewById(rootView, id);
      if (mapTbaMessage == null) {
        break missingId;
      }

      // mapTba refers to the same object as the root, cast once more.
      FrameLayout mapTba = (FrameLayout) rootView;

      return new MapTbaMessageBinding((FrameLayout) rootView, mapTba, mapTbaMessage);
    }
    // id still holds the lookup that failed, so the message names its full resource name, of the
    // form package:id/map_tba_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
