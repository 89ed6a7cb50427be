/*
 * Gives typed access to the ten named child views of the timetable_item_cell layout. These are the
 * artist name, stage name and time texts, a background view, the like and reserved-check images,
 * and the reserved, subtitles and tags containers. inflate places the layout directly into a
 * required parent and binds that parent, so the parent itself becomes the root. bind checks each
 * child in a fixed order and throws on the first one missing, so a returned binding has all ten
 * views.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

public final class TimetableItemCellBinding implements ViewBinding {
    /**
     * A plain View, because it is whatever view was handed to bind, which for inflate is the
     * caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView timetableItemCellArtistNameText;

    @NonNull
    public final View timetableItemCellBackground;

    @NonNull
    public final ImageView timetableItemCellLikeImage;

    @NonNull
    public final LinearLayout timetableItemCellReserved;

    @NonNull
    public final ImageView timetableItemCellReservedCheckIcon;

    @NonNull
    public final AppCompatTextView timetableItemCellReservedText;

    @NonNull
    public final AppCompatTextView timetableItemCellStageName;

    @NonNull
    public final LinearLayout timetableItemCellSubtitles;

    @NonNull
    public final LinearLayout timetableItemCellTags;

    @NonNull
    public final TextView timetableItemCellTimeText;

    /**
     * Called only from bind after every lookup succeeded, so no field receives null.
     */
    private TimetableItemCellBinding(@NonNull View rootView,
                                     @NonNull AppCompatTextView timetableItemCellArtistNameText,
                                     @NonNull View timetableItemCellBackground,
                                     @NonNull ImageView timetableItemCellLikeImage,
                                     @NonNull LinearLayout timetableItemCellReserved,
                                     @NonNull ImageView timetableItemCellReservedCheckIcon,
                                     @NonNull AppCompatTextView timetableItemCellReservedText,
                                     @NonNull AppCompatTextView timetableItemCellStageName,
                                     @NonNull LinearLayout timetableItemCellSubtitles,
                                     @NonNull LinearLayout timetableItemCellTags,
                                     @NonNull TextView timetableItemCellTimeText) {
        this.rootView = rootView;
        this.timetableItemCellArtistNameText = timetableItemCellArtistNameText;
        this.timetableItemCellBackground = timetableItemCellBackground;
        this.timetableItemCellLikeImage = timetableItemCellLikeImage;
        this.timetableItemCellReserved = timetableItemCellReserved;
        this.timetableItemCellReservedCheckIcon = timetableItemCellReservedCheckIcon;
        this.timetableItemCellReservedText = timetableItemCellReservedText;
        this.timetableItemCellStageName = timetableItemCellStageName;
        this.timetableItemCellSubtitles = timetableItemCellSubtitles;
        this.timetableItemCellTags = timetableItemCellTags;
        this.timetableItemCellTimeText = timetableItemCellTimeText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimetableItemCellBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // Throws NullPointerException with the message "parent" before anything is inflated,
        // because the layout is placed into this parent.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.timetable_item_cell, parent);
        // Binds parent, not the inflated view, so getRoot returns the caller's parent and every
        // lookup searches beneath it.
        return bind(parent);
    }

    /**
     * Each lookup searches below rootView rather than matching rootView itself, so the cell views
     * must be its descendants.
     */
    @NonNull
    public static TimetableItemCellBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its ID.
        int id;
        // Each step sets id before looking it up, so a break leaves id naming the missing view;
        // when several are missing, the first in this order is reported.
        missingId: {
            id = R.id.timetable_item_cell_artist_name_text;
            AppCompatTextView timetableItemCellArtistNameText = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellArtistNameText == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_background;
            View timetableItemCellBackground = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellBackground == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_like_image;
            ImageView timetableItemCellLikeImage = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellLikeImage == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_reserved;
            LinearLayout timetableItemCellReserved = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellReserved == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_reserved_check_icon;
            ImageView timetableItemCellReservedCheckIcon = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellReservedCheckIcon == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_reserved_text;
            AppCompatTextView timetableItemCellReservedText = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellReservedText == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_stage_name;
            AppCompatTextView timetableItemCellStageName = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellStageName == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_subtitles;
            LinearLayout timetableItemCellSubtitles = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellSubtitles == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_tags;
            LinearLayout timetableItemCellTags = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellTags == null) {
                break missingId;
            }

            id = R.id.timetable_item_cell_time_text;
            TextView timetableItemCellTimeText = ViewBindings.findChildViewById(rootView, id);
            if (timetableItemCellTimeText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new TimetableItemCellBinding(rootView, timetableItemCellArtistNameText,
                timetableItemCellBackground, timetableItemCellLikeImage, timetableItemCellReserved,
                timetableItemCellReservedCheckIcon, timetableItemCellReservedText,
                timetableItemCellStageName, timetableItemCellSubtitles, timetableItemCellTags,
                timetableItemCellTimeText);
        }
        // getResourceName turns the numeric ID into its full resource name, which is appended to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
