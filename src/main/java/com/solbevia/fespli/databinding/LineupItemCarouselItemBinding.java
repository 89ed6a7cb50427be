/*
 * Wraps the carousel item layout, whose root is itself a CardView. The root and the container
 * field point to the same object. inflate creates the layout without attaching it, optionally adds
 * it to parent and then binds it. bind does no id lookup.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solbevia.fespli.R;

public final class LineupItemCarouselItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView instance as rootView, not a child of it.
   */
  @NonNull
  public final CardView lineupItemCarouselItemContainer;

  private LineupItemCarouselItemBinding(@NonNull CardView rootView,
      @NonNull CardView lineupItemCarouselItemContainer) {
    this.rootView = rootView;
    this.lineupItemCarouselItemContainer = lineupItemCarouselItemContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupItemCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupItemCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView itself, and the view is added to parent
    // afterwards only on request.
    View root = inflater.inflate(R.layout.lineup_item_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupItemCarouselItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CardView.
    CardView lineupItemCarouselItemContainer = (CardView) rootView;

    return new LineupItemCarouselItemBinding((CardView) rootView, lineupItemCarouselItemContainer);
  }
}
