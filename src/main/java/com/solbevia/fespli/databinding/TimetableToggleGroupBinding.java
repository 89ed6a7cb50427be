/*
 * Gives typed access to the timetable_toggle_group layout, whose root is an
 * ActionBarButtonToggleGroup holding three MaterialButton children named image, my and timetable.
 * The root is exposed both through getRoot and as toggleButtonGroup. inflate builds the layout and
 * hands it to bind. bind looks each button up by ID and throws on the first one missing, so a
 * returned binding has all three buttons.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.view.ActionBarButtonToggleGroup;

public final class TimetableToggleGroupBinding implements ViewBinding {
    /**
     * Holds the same object as toggleButtonGroup.
     */
    @NonNull
    private final ActionBarButtonToggleGroup rootView;

    @NonNull
    public final ActionBarButtonToggleGroup toggleButtonGroup;

    @NonNull
    public final MaterialButton toggleButtonImage;

    @NonNull
    public final MaterialButton toggleButtonMy;

    @NonNull
    public final MaterialButton toggleButtonTimetable;

    private TimetableToggleGroupBinding(@NonNull ActionBarButtonToggleGroup rootView,
                                        @NonNull ActionBarButtonToggleGroup toggleButtonGroup,
                                        @NonNull MaterialButton toggleButtonImage,
                                        @NonNull MaterialButton toggleButtonMy,
                                        @NonNull MaterialButton toggleButtonTimetable) {
        this.rootView = rootView;
        this.toggleButtonGroup = toggleButtonGroup;
        this.toggleButtonImage = toggleButtonImage;
        this.toggleButtonMy = toggleButtonMy;
        this.toggleButtonTimetable = toggleButtonTimetable;
    }

    @NonNull
    @Override
    public ActionBarButtonToggleGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static TimetableToggleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimetableToggleGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates without attaching so the view can be added explicitly; with attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.timetable_toggle_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing button throws while the view is already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static TimetableToggleGroupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its ID.
        ActionBarButtonToggleGroup toggleButtonGroup = (ActionBarButtonToggleGroup) rootView;

        // Tracks the ID under lookup so that a break can report it.
        int id;
        missingId: {
            // Buttons are checked in the order image, my, timetable; when several are missing,
            // only the first in this order is reported.
            id = R.id.toggle_button_image;
            MaterialButton toggleButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonImage == null) {
                break missingId;
            }

            id = R.id.toggle_button_my;
            MaterialButton toggleButtonMy = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonMy == null) {
                break missingId;
            }

            id = R.id.toggle_button_timetable;
            MaterialButton toggleButtonTimetable = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonTimetable == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views; the root cast requires an
            // ActionBarButtonToggleGroup.
            return new TimetableToggleGroupBinding((ActionBarButtonToggleGroup) rootView,
                toggleButtonGroup, toggleButtonImage, toggleButtonMy, toggleButtonTimetable);
        }
        // Example: a layout without toggle_button_my breaks with id equal to
        // R.id.toggle_button_my, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
