/*
 * Gives typed access to the timetable_tba_message layout, whose root FrameLayout is exposed both
 * as the root and as timetableTba, and to the message text view inside it. inflate creates the
 * layout and passes it to bind, which throws if the message view is missing.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class TimetableTbaMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout timetableTba;

    @NonNull
    public final TextView timetableTbaMessage;

    private TimetableTbaMessageBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout timetableTba,
                                       @NonNull TextView timetableTbaMessage) {
        this.rootView = rootView;
        this.timetableTba = timetableTba;
        this.timetableTbaMessage = timetableTbaMessage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimetableTbaMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimetableTbaMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // parent only supplies layout params here; attachment happens below, and attachToParent
        // true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.timetable_tba_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimetableTbaMessageBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its ID.
        FrameLayout timetableTba = (FrameLayout) rootView;

        // id is set before the lookup so that the error path can name the view that was not found.
        int id;
        missingId: {
            id = R.id.timetable_tba_message;
            TextView timetableTbaMessage = ViewBindings.findChildViewById(rootView, id);
            if (timetableTbaMessage == null) {
                break missingId;
            }

            // bind requires the root to be a FrameLayout; the casts throw ClassCastException for
            // any other type.
            return new TimetableTbaMessageBinding((FrameLayout) rootView, timetableTba, timetableTbaMessage);
        }
        // Reached only when the message view is missing; the resource name of its ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
