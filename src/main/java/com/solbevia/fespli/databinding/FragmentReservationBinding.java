/*
 * Plain view binding for the reservation screen. bind looks up two frame layouts and an included
 * message layout under the root and wraps them, and it throws as soon as one is absent. inflate
 * creates the layout, adds it to the parent if asked, then hands it to bind, so both entry points
 * share the same lookups.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentReservationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout reservationChildContainer;

    @NonNull
    public final FrameLayout reservationMainContainer;

    /**
     * The included layout, held as its own binding built from the view with id reservation_tba.
     */
    @NonNull
    public final ReservationTbaMessageBinding reservationTba;

    private FragmentReservationBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout reservationChildContainer,
        @NonNull FrameLayout reservationMainContainer,
        @NonNull ReservationTbaMessageBinding reservationTba) {
        this.rootView = rootView;
        this.reservationChildContainer = reservationChildContainer;
        this.reservationMainContainer = reservationMainContainer;
        this.reservationTba = reservationTba;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so the parent supplies
        // layout params either way; passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReservationBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labeled block with id still holding the missing
        // view's id, so the message names the first absent view, in the order child container,
        // main container, tba.
        missingId: {
            id = R.id.reservation_child_container;
            FrameLayout reservationChildContainer = ViewBindings.findChildViewById(rootView, id);
            if (reservationChildContainer == null) {
                break missingId;
            }

            id = R.id.reservation_main_container;
            FrameLayout reservationMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (reservationMainContainer == null) {
                break missingId;
            }

            id = R.id.reservation_tba;
            View reservationTba = ViewBindings.findChildViewById(rootView, id);
            if (reservationTba == null) {
                break missingId;
            }
            ReservationTbaMessageBinding binding_reservationTba = ReservationTbaMessageBinding.bind(reservationTba);

            // The cast to FrameLayout requires that rootView was inflated from
            // fragment_reservation.
            return new FragmentReservationBinding((FrameLayout) rootView, reservationChildContainer,
                reservationMainContainer, binding_reservationTba);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name in the form package:id/entry, for example ending in
        // id/reservation_main_container.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
