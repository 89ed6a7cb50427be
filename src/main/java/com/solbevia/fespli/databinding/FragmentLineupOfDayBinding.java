/*
 * Holds typed references to the lineup-of-day layout's FrameLayout root, its not-found message and
 * its RecyclerView, without data binding. inflate inflates the layout unattached and adds the root
 * to parent only when asked. bind then looks up both children in order and stops at the first one
 * that is missing.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentLineupOfDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lineupOfDayNotFoundMessage;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLineupOfDayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lineupOfDayNotFoundMessage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lineupOfDayNotFoundMessage = lineupOfDayNotFoundMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_lineup_of_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupOfDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the view that failed. For
    // example, if the message is present but recycler_view is missing, the exception names
    // recycler_view.
    missingId: {
      id = R.id.lineup_of_day_not_found_message;
      TextView lineupOfDayNotFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineupOfDayNotFoundMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLineupOfDayBinding((FrameLayout) rootView, lineupOfDayNotFoundMessage,
          recyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
