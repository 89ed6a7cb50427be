/*
 * Gives typed access to the time_view layout: its root FrameLayout, which is also exposed as
 * timeView, plus a background image, a logo image and a text view. inflate creates the layout and
 * hands it to bind. bind looks up each child by ID in a fixed order and throws as soon as one is
 * missing.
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

public final class TimeViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout timeView;

    @NonNull
    public final ImageView timeViewBg;

    @NonNull
    public final ImageView timeViewLogo;

    @NonNull
    public final TextView timeViewText;

    private TimeViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout timeView,
                            @NonNull ImageView timeViewBg, @NonNull ImageView timeViewLogo,
                            @NonNull TextView timeViewText) {
        this.rootView = rootView;
        this.timeView = timeView;
        this.timeViewBg = timeViewBg;
        this.timeViewLogo = timeViewLogo;
        this.timeViewText = timeViewText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeViewBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params; attachment
        // happens below, and attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.time_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its ID.
        FrameLayout timeView = (FrameLayout) rootView;

        // id holds the ID being looked up, so after a break it names the missing view for the
        // error message.
        int id;
        missingId: {
            id = R.id.time_view_bg;
            ImageView timeViewBg = ViewBindings.findChildViewById(rootView, id);
            if (timeViewBg == null) {
                break missingId;
            }

            id = R.id.time_view_logo;
            ImageView timeViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (timeViewLogo == null) {
                break missingId;
            }

            id = R.id.time_view_text;
            TextView timeViewText = ViewBindings.findChildViewById(rootView, id);
            if (timeViewText == null) {
                break missingId;
            }

            // The root goes in twice, as the binding root and as the timeView field; both casts
            // need it to be a FrameLayout.
            return new TimeViewBinding((FrameLayout) rootView, timeView, timeViewBg, timeViewLogo,
                    timeViewText);
        }
        // Example: if time_view_logo is absent, the break leaves id set to R.id.time_view_logo and
        // the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
