/*
 * Wraps the inflated coin_orderable_header layout, a LinearLayout root holding one icon and three
 * text views, so callers reach those children as typed fields. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each child by id and constructs an instance only
 * when all four are found, throwing otherwise. The fields are final and set once in the private
 * constructor, and getRoot returns the same LinearLayout that bind received.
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
 * A view binding class for a layout file {@code R.layout.coin_orderable_header}.
 */
public final class CoinOrderableHeaderBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it receives to LinearLayout, so a root of any other
     * type fails with ClassCastException before an instance exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coinOrderableHeaderCoinIcon;

    @NonNull
    public final TextView coinOrderableHeaderCoinQuantity;

    @NonNull
    public final TextView coinOrderableHeaderDescription;

    @NonNull
    public final TextView coinOrderableHeaderMyCoins;

    /**
     * Private, so instances come only from bind, after each child lookup has returned non-null.
     */
    private CoinOrderableHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView coinOrderableHeaderCoinIcon,
            @NonNull TextView coinOrderableHeaderCoinQuantity,
            @NonNull TextView coinOrderableHeaderDescription,
            @NonNull TextView coinOrderableHeaderMyCoins) {
        this.rootView = rootView;
        this.coinOrderableHeaderCoinIcon = coinOrderableHeaderCoinIcon;
        this.coinOrderableHeaderCoinQuantity = coinOrderableHeaderCoinQuantity;
        this.coinOrderableHeaderDescription = coinOrderableHeaderDescription;
        this.coinOrderableHeaderMyCoins = coinOrderableHeaderMyCoins;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinOrderableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root: with a null parent the inflater has no container from which to
        // derive layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinOrderableHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater derive layout params from it;
        // attachment, when requested, happens separately below. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.coin_orderable_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinOrderableHeaderBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // Labelled block: a failed lookup breaks out to the throw below, and id still holds the id
        // that failed. For example, if the icon is found but the quantity view is not, id equals
        // R.id.coin_orderable_header_coin_quantity and the message names that entry.
        missingId: {
            id = R.id.coin_orderable_header_coin_icon;
            ImageView coinOrderableHeaderCoinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinOrderableHeaderCoinIcon == null) {
                break missingId;
            }

            id = R.id.coin_orderable_header_coin_quantity;
            TextView coinOrderableHeaderCoinQuantity = ViewBindings.findChildViewById(rootView, id);
            if (coinOrderableHeaderCoinQuantity == null) {
                break missingId;
            }

            id = R.id.coin_orderable_header_description;
            TextView coinOrderableHeaderDescription = ViewBindings.findChildViewById(rootView, id);
            if (coinOrderableHeaderDescription == null) {
                break missingId;
            }

            id = R.id.coin_orderable_header_my_coins;
            TextView coinOrderableHeaderMyCoins = ViewBindings.findChildViewById(rootView, id);
            if (coinOrderableHeaderMyCoins == null) {
                break missingId;
            }

            return new CoinOrderableHeaderBinding((LinearLayout) rootView,
                    coinOrderableHeaderCoinIcon, coinOrderableHeaderCoinQuantity,
                    coinOrderableHeaderDescription, coinOrderableHeaderMyCoins);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form, so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
