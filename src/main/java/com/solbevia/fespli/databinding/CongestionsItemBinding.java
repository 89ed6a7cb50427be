/*
 * Wraps the inflated congestions_item layout, a FrameLayout holding a background view, an image
 * and two text views, so callers reach those children as typed fields. Both inflate overloads
 * inflate the layout and delegate to bind, which resolves all four children by id before
 * constructing the instance. A missing child aborts binding with a NullPointerException that names
 * the missing id. The fields are final and set once in the private constructor.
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

/**
 * A view binding class for a layout file {@code R.layout.congestions_item}.
 */
public final class CongestionsItemBinding implements ViewBinding {
    /**
     * Root container; bind casts its argument to FrameLayout, so a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as View, so the layout may use any widget under this id; bind makes no cast
     * beyond View.
     */
    @NonNull
    public final View congestionsItemBackground;

    @NonNull
    public final ImageView congestionsItemImage;

    @NonNull
    public final TextView congestionsItemSubtitle;

    @NonNull
    public final TextView congestionsItemTitle;

    private CongestionsItemBinding(@NonNull FrameLayout rootView,
            @NonNull View congestionsItemBackground, @NonNull ImageView congestionsItemImage,
            @NonNull TextView congestionsItemSubtitle, @NonNull TextView congestionsItemTitle) {
        this.rootView = rootView;
        this.congestionsItemBackground = congestionsItemBackground;
        this.congestionsItemImage = congestionsItemImage;
        this.congestionsItemSubtitle = congestionsItemSubtitle;
        this.congestionsItemTitle = congestionsItemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CongestionsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent and no attachment; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CongestionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation while attachment is deferred to the
        // addView below; that call requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.congestions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CongestionsItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // Each failed lookup breaks to the throw below with id holding the child that was missing;
        // for instance, a layout lacking only the title leaves id at R.id.congestions_item_title.
        missingId: {
            id = R.id.congestions_item_background;
            View congestionsItemBackground = ViewBindings.findChildViewById(rootView, id);
            if (congestionsItemBackground == null) {
                break missingId;
            }

            id = R.id.congestions_item_image;
            ImageView congestionsItemImage = ViewBindings.findChildViewById(rootView, id);
            if (congestionsItemImage == null) {
                break missingId;
            }

            id = R.id.congestions_item_subtitle;
            TextView congestionsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (congestionsItemSubtitle == null) {
                break missingId;
            }

            id = R.id.congestions_item_title;
            TextView congestionsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (congestionsItemTitle == null) {
                break missingId;
            }

            return new CongestionsItemBinding((FrameLayout) rootView, congestionsItemBackground,
                    congestionsItemImage, congestionsItemSubtitle, congestionsItemTitle);
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
