package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

/**
 * A view binding class for the layout {@code reservations_pass_carousel}.
 */
public final class ReservationsPassCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reservationPassCarouselRecyclerView;

  private ReservationsPassCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reservationPassCarouselRecyclerView) {
    this.rootView = rootView;
    this.reservationPassCarouselRecyclerView = reservationPassCarouselRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of ReservationsPassCarouselBinding
   */
  @NonNull
  public static ReservationsPassCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of ReservationsPassCarouselBinding
   */
  @NonNull
  public static ReservationsPassCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflated with attachToRoot false and added by hand, so root must be non-null whenever
    // attachToRoot is true or addView throws.
    View view = inflater.inflate(R.layout.reservations_pass_carousel, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind an existing instance of ReservationsPassCarouselBinding
   *
   * @param rootView a view containing a subtree matching the views in {@code reservations_pass_carousel}
   * @return a {@link ReservationsPassCarouselBinding} bound to {@code rootView}
   *
   * @throws NullPointerException if the recycler view is missing
   */
  @NonNull
  public static ReservationsPassCarouselBinding bind(@NonNull View rootView) {
      {
        // The id is looked up only among the children of rootView, and the root itself must be a
        // LinearLayout or the cast in the constructor fails.
        int id = R.id.reservation_pass_carousel_recycler_view;
          RecyclerView reservationPassCarouselRecyclerView =
                (RecyclerView) ViewBindings
                  .findChildViewById(rootView, id);
          if (reservationPassCarouselRecyclerView == null) {
            // Resolves the id to its resource name so the exception names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }
          return new ReservationsPassCarouselBinding((LinearLayout) rootView,
          reservationPassCarouselRecyclerView);
      }
  }
}
