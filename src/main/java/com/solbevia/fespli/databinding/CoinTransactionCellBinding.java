/*
 * Wraps the inflated coin_transaction_cell layout, a LinearLayout row holding one icon and five
 * text views, so callers reach those children as typed fields. Both inflate overloads inflate the
 * layout and delegate to bind. bind checks each of the six children in a fixed order and
 * constructs an instance only when all are present; the first missing child ends the search and is
 * reported by resource name in a NullPointerException. The fields are final and set once in the
 * private constructor.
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

import com.solbevia.fespli.R;

/**
 * A view binding class for a layout file {@code R.layout.coin_transaction_cell}.
 */
public final class CoinTransactionCellBinding implements ViewBinding {
    /**
     * Root row; bind casts its argument to LinearLayout, so binding a view of another type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coinTransactionCellIcon;

    @NonNull
    public final TextView coinTransactionCellQuantity;

    @NonNull
    public final TextView coinTransactionCellRefNumber;

    @NonNull
    public final TextView coinTransactionCellSubtitle;

    @NonNull
    public final TextView coinTransactionCellTime;

    @NonNull
    public final TextView coinTransactionCellTitle;

    /**
     * Private, so every instance comes from bind with all six children already checked non-null.
     */
    private CoinTransactionCellBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView coinTransactionCellIcon,
            @NonNull TextView coinTransactionCellQuantity,
            @NonNull TextView coinTransactionCellRefNumber,
            @NonNull TextView coinTransactionCellSubtitle, @NonNull TextView coinTransactionCellTime,
            @NonNull TextView coinTransactionCellTitle) {
        this.rootView = rootView;
        this.coinTransactionCellIcon = coinTransactionCellIcon;
        this.coinTransactionCellQuantity = coinTransactionCellQuantity;
        this.coinTransactionCellRefNumber = coinTransactionCellRefNumber;
        this.coinTransactionCellSubtitle = coinTransactionCellSubtitle;
        this.coinTransactionCellTime = coinTransactionCellTime;
        this.coinTransactionCellTitle = coinTransactionCellTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinTransactionCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment, so the caller must add the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinTransactionCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent; the
        // explicit addView below then performs attachment, so the view is added once. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.coin_transaction_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinTransactionCellBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // Lookups run in the order icon, quantity, ref number, subtitle, time, title; when several
        // children are missing, only the first in this order is reported, because the block is
        // left at the first null.
        missingId: {
            id = R.id.coin_transaction_cell_icon;
            ImageView coinTransactionCellIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellIcon == null) {
                break missingId;
            }

            id = R.id.coin_transaction_cell_quantity;
            TextView coinTransactionCellQuantity = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellQuantity == null) {
                break missingId;
            }

            id = R.id.coin_transaction_cell_ref_number;
            TextView coinTransactionCellRefNumber = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellRefNumber == null) {
                break missingId;
            }

            id = R.id.coin_transaction_cell_subtitle;
            TextView coinTransactionCellSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellSubtitle == null) {
                break missingId;
            }

            id = R.id.coin_transaction_cell_time;
            TextView coinTransactionCellTime = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellTime == null) {
                break missingId;
            }

            id = R.id.coin_transaction_cell_title;
            TextView coinTransactionCellTitle = ViewBindings.findChildViewById(rootView, id);
            if (coinTransactionCellTitle == null) {
                break missingId;
            }

            // The five TextView arguments share one type, so the compiler cannot catch a swapped
            // order; each must line up with its constructor parameter or text lands in the wrong
            // view.
            return new CoinTransactionCellBinding((LinearLayout) rootView,
                    coinTransactionCellIcon, coinTransactionCellQuantity,
                    coinTransactionCellRefNumber, coinTransactionCellSubtitle,
                    coinTransactionCellTime, coinTransactionCellTitle);
        }
        // Reached only through a break, when id holds the id of the child that was not found;
        // getResourceName resolves it to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
