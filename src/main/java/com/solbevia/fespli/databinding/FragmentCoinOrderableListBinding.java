/*
 * Binds the orderable coin list layout, a FrameLayout root that doubles as its container, to that
 * container and its RecyclerView. inflate creates the root unattached, optionally adds it to the
 * parent, and calls bind. bind returns an instance, or throws when the list view is absent.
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

public final class FragmentCoinOrderableListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coinOrderableContainer;

  @NonNull
  public final RecyclerView coinOrderableRecyclerView;

  private FragmentCoinOrderableListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coinOrderableContainer,
      @NonNull RecyclerView coinOrderableRecyclerView) {
    this.rootView = rootView;
    this.coinOrderableContainer = coinOrderableContainer;
    this.coinOrderableRecyclerView = coinOrderableRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinOrderableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinOrderableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_coin_orderable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinOrderableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout coinOrderableContainer = (FrameLayout) rootView;

      id = R.id.coin_orderable_recycler_view;
      // This is the only lookup, so a missing list is the only way to reach the throw below.
      RecyclerView coinOrderableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coinOrderableRecyclerView == null) {
        break missingId;
      }

      return new FragmentCoinOrderableListBinding((FrameLayout) rootView, coinOrderableContainer,
          coinOrderableRecyclerView);
    }
    // getResourceName renders the missing id as its package:type/name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
