/*
 * Binds the congestions_statuses layout, which is inflated directly into a caller-supplied parent,
 * and exposes its single LinearLayout child. Unlike a self-contained layout, the parent itself
 * becomes the binding's root, so inflate attaches immediately and bind is given that parent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

/**
 * A view binding class for a layout file {@code R.layout.congestions_statuses}.
 */
public final class CongestionsStatusesBinding implements ViewBinding {
    /**
     * Typed as View rather than a specific layout class, since the root is whichever parent the
     * layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout congestionsStatusesItems;

    private CongestionsStatusesBinding(@NonNull View rootView,
            @NonNull LinearLayout congestionsStatusesItems) {
        this.rootView = rootView;
        this.congestionsStatusesItems = congestionsStatusesItems;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CongestionsStatusesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is required: the layout is inflated into it and it becomes the root; a null
        // parent fails here with a NullPointerException carrying the message parent.
        Objects.requireNonNull(parent, "parent");
        // Two-argument inflate attaches the inflated content to parent as it inflates, so no
        // separate addView is needed and bind below receives parent, not the inflated view.
        inflater.inflate(R.layout.congestions_statuses, parent);
        return bind(parent);
    }

    @NonNull
    public static CongestionsStatusesBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        missingId: {
            id = R.id.congestions_statuses_items;
            // Searched under the given root, so after inflate this finds the items container among
            // parent's descendants.
            LinearLayout congestionsStatusesItems = ViewBindings.findChildViewById(rootView, id);
            if (congestionsStatusesItems == null) {
                break missingId;
            }

            return new CongestionsStatusesBinding(rootView, congestionsStatusesItems);
        }
        // Reached only when the items container is missing; the id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
