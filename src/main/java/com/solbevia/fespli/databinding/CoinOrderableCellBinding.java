/*
 * Binds the coin_orderable_cell layout: a LinearLayout root holding a MaterialButton, an icon
 * ImageView and subtitle and title TextViews. Either inflate overload inflates the layout and
 * passes it to bind. bind looks up the four children by id in button, icon, subtitle, title order.
 * It returns a binding holding them all, or throws a NullPointerException with the first missing
 * id's resource name.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class CoinOrderableCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only MaterialButton among these bindings' fields. Its lookup runs first in bind.
   */
  @NonNull
  public final MaterialButton coinOrderableCellButton;

  @NonNull
  public final ImageView coinOrderableCellIcon;

  @NonNull
  public final TextView coinOrderableCellSubtitle;

  @NonNull
  public final TextView coinOrderableCellTitle;

  /**
   * Private constructor. bind calls it only after all four views have been found.
   */
  private CoinOrderableCellBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton coinOrderableCellButton, @NonNull ImageView coinOrderableCellIcon,
      @NonNull TextView coinOrderableCellSubtitle, @NonNull TextView coinOrderableCellTitle) {
    this.rootView = rootView;
    this.coinOrderableCellButton = coinOrderableCellButton;
    this.coinOrderableCellIcon = coinOrderableCellIcon;
    this.coinOrderableCellSubtitle = coinOrderableCellSubtitle;
    this.coinOrderableCellTitle = coinOrderableCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderableCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, returning a detached root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflate call. The parent shapes LayoutParams, and addView
    // below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coin_orderable_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderableCellBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so it identifies the failed view after a break.
    int id;
    missingId: {
      // Because the button is checked first, a root missing both the button and the icon reports
      // only the button.
      id = R.id.coin_orderable_cell_button;
      MaterialButton coinOrderableCellButton = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderableCellButton == null) {
        break missingId;
      }

      id = R.id.coin_orderable_cell_icon;
      ImageView coinOrderableCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderableCellIcon == null) {
        break missingId;
      }

      id = R.id.coin_orderable_cell_subtitle;
      TextView coinOrderableCellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderableCellSubtitle == null) {
        break missingId;
      }

      id = R.id.coin_orderable_cell_title;
      TextView coinOrderableCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderableCellTitle == null) {
        break missingId;
      }

      // Reached once all four lookups are non-null. The LinearLayout cast throws
      // ClassCastException for a root of another type.
      return new CoinOrderableCellBinding((LinearLayout) rootView, coinOrderableCellButton,
          coinOrderableCellIcon, coinOrderableCellSubtitle, coinOrderableCellTitle);
    }
    // Turns the failing id into its resource name; a missing title gives a message ending in
    // coin_orderable_cell_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
