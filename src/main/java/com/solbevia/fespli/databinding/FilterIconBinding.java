/*
 * Wraps the inflated filter_icon layout, a FrameLayout holding an image plus a rounded container
 * with a count text, so callers reach those views as typed fields. Both inflate overloads inflate
 * the layout and delegate to bind, which checks all three children in order before constructing
 * the instance. A missing child aborts binding with a NullPointerException naming the missing id.
 * The fields are final and set once in the private constructor.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;
import com.solbevia.fespli.view.RoundFrameLayout;

/**
 * A view binding class for a layout file {@code R.layout.filter_icon}.
 */
public final class FilterIconBinding implements ViewBinding {
    /**
     * Root container; bind casts its argument to FrameLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as the app's RoundFrameLayout, so the view under this id must be that class; the
     * lookup's cast enforces it.
     */
    @NonNull
    public final RoundFrameLayout filterIconCountContainer;

    @NonNull
    public final TextView filterIconCountText;

    @NonNull
    public final ImageView filterIconImage;

    private FilterIconBinding(@NonNull FrameLayout rootView,
            @NonNull RoundFrameLayout filterIconCountContainer,
            @NonNull TextView filterIconCountText, @NonNull ImageView filterIconImage) {
        this.rootView = rootView;
        this.filterIconCountContainer = filterIconCountContainer;
        this.filterIconCountText = filterIconCountText;
        this.filterIconImage = filterIconImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attachment waits for the addView below; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.filter_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterIconBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // Lookups run container, count text, image; the first missing one is the one reported,
        // since the block is left at the first null.
        missingId: {
            id = R.id.filter_icon_count_container;
            RoundFrameLayout filterIconCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterIconCountContainer == null) {
                break missingId;
            }

            id = R.id.filter_icon_count_text;
            TextView filterIconCountText = ViewBindings.findChildViewById(rootView, id);
            if (filterIconCountText == null) {
                break missingId;
            }

            id = R.id.filter_icon_image;
            ImageView filterIconImage = ViewBindings.findChildViewById(rootView, id);
            if (filterIconImage == null) {
                break missingId;
            }

            return new FilterIconBinding((FrameLayout) rootView, filterIconCountContainer,
                    filterIconCountText, filterIconImage);
        }
        // Resolves the failing id, still held in id after the break, to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
