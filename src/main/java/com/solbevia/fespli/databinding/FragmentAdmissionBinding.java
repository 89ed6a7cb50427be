/*
 * Wraps the inflated fragment_admission layout, a FrameLayout root holding a single FrameLayout
 * child container, so callers reach that container as a typed field. Both inflate overloads
 * inflate the layout and delegate to bind, which constructs an instance only when the container is
 * found and otherwise throws a NullPointerException naming its id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

/**
 * A view binding class for a layout file {@code R.layout.fragment_admission}.
 */
public final class FragmentAdmissionBinding implements ViewBinding {
    /**
     * Root container; bind casts its argument to FrameLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Inner container that callers can place child views into; it is distinct from the root.
     */
    @NonNull
    public final FrameLayout admissionChildContainer;

    private FragmentAdmissionBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout admissionChildContainer) {
        this.rootView = rootView;
        this.admissionChildContainer = admissionChildContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdmissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdmissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params during inflation; attachment happens only through the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_admission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdmissionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing child can be reported by name.
        int id;
        // With a single child there is one lookup, so any failure reports
        // R.id.admission_child_container.
        missingId: {
            id = R.id.admission_child_container;
            FrameLayout admissionChildContainer = ViewBindings.findChildViewById(rootView, id);
            if (admissionChildContainer == null) {
                break missingId;
            }

            return new FragmentAdmissionBinding((FrameLayout) rootView, admissionChildContainer);
        }
        // Resolves the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
