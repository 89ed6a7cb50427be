/*
 * Wraps the inflated congestions_statuses_item layout, a LinearLayout pairing an icon with an
 * AppCompatTextView label, so callers reach both as typed fields. Both inflate overloads inflate
 * the layout and delegate to bind, which finds both children before constructing an instance. If
 * either child is missing, binding stops with a NullPointerException naming the missing id. The
 * fields are final and set once in the private constructor.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

/**
 * A view binding class for a layout file {@code R.layout.congestions_statuses_item}.
 */
public final class CongestionsStatusesItemBinding implements ViewBinding {
    /**
     * Root row; bind casts its argument to LinearLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView congestionsStatusesItemIcon;

    /**
     * Typed as AppCompatTextView rather than TextView, so the view under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final AppCompatTextView congestionsStatusesItemLabel;

    private CongestionsStatusesItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView congestionsStatusesItemIcon,
            @NonNull AppCompatTextView congestionsStatusesItemLabel) {
        this.rootView = rootView;
        this.congestionsStatusesItemIcon = congestionsStatusesItemIcon;
        this.congestionsStatusesItemLabel = congestionsStatusesItemLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CongestionsStatusesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment; the caller adds the returned root to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CongestionsStatusesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives the root its layout params during inflation; attachment happens only
        // through the addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.congestions_statuses_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CongestionsStatusesItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // The icon is checked before the label; if both are missing, only the icon's id is
        // reported, because the block is left at the first null.
        missingId: {
            id = R.id.congestions_statuses_item_icon;
            ImageView congestionsStatusesItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (congestionsStatusesItemIcon == null) {
                break missingId;
            }

            id = R.id.congestions_statuses_item_label;
            // The generic lookup casts to the declared type at this assignment, so a plain
            // TextView under this id fails here with ClassCastException rather than yielding null.
            AppCompatTextView congestionsStatusesItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (congestionsStatusesItemLabel == null) {
                break missingId;
            }

            return new CongestionsStatusesItemBinding((LinearLayout) rootView,
                    congestionsStatusesItemIcon, congestionsStatusesItemLabel);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
