/*
 * Links the image-timetable layout to typed fields using plain view binding, with no bindable
 * variables: a banner carousel recycler view, a progress bar and a scale image view under a
 * LinearLayout root. Both inflate overloads inflate fragment_image_timetable and hand the result
 * to bind. bind finds each child by id and builds the object, or throws if one is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solbevia.fespli.R;

public final class FragmentImageTimetableBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView imageTimetableBannerCarousel;

    @NonNull
    public final ProgressBar imageTimetableProgressBar;

    @NonNull
    public final SubsamplingScaleImageView imageTimetableScaleImage;

    private FragmentImageTimetableBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView imageTimetableBannerCarousel, @NonNull ProgressBar imageTimetableProgressBar,
                                          @NonNull SubsamplingScaleImageView imageTimetableScaleImage) {
        this.rootView = rootView;
        this.imageTimetableBannerCarousel = imageTimetableBannerCarousel;
        this.imageTimetableProgressBar = imageTimetableProgressBar;
        this.imageTimetableScaleImage = imageTimetableScaleImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageTimetableBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards lets the parent supply layout
        // parameters while the inflated root itself is what gets bound; attachToParent true with a
        // null parent fails on addView.
        View root = inflater.inflate(R.layout.fragment_image_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageTimetableBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id holding the
        // view that was not found.
        missingId: {
            id = R.id.image_timetable_banner_carousel;
            RecyclerView imageTimetableBannerCarousel = ViewBindings.findChildViewById(rootView, id);
            if (imageTimetableBannerCarousel == null) {
                break missingId;
            }

            id = R.id.image_timetable_progress_bar;
            ProgressBar imageTimetableProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (imageTimetableProgressBar == null) {
                break missingId;
            }

            id = R.id.image_timetable_scale_image;
            SubsamplingScaleImageView imageTimetableScaleImage = ViewBindings.findChildViewById(rootView, id);
            if (imageTimetableScaleImage == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentImageTimetableBinding((LinearLayout) rootView,
                    imageTimetableBannerCarousel, imageTimetableProgressBar,
                    imageTimetableScaleImage);
        }
        // The resource name makes the exception message name the missing view in package:id/name
        // form rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
