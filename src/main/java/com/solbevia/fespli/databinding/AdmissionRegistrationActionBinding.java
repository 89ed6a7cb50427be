/*
 * Typed handle for the admission_registration_action layout. It exposes the button, message and
 * title views and holds bindable Colors and LocalizableStrings references for subclass setters to
 * fill. Its static inflate and bind methods all pass that layout resource, and the deprecated
 * overloads take an explicit binding component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class AdmissionRegistrationActionBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton admissionRegistrationActionButton;
    @NonNull
    public final TextView admissionRegistrationActionMessage;
    @NonNull
    public final TextView admissionRegistrationActionTitle;
    /**
     * Both references stay null until a setter assigns them, and the getters below return them
     * unchanged.
     */
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * _localFieldCount sets how many observable slots the base class tracks; the subclass passes
     * 2, one per bindable model.
     */
    protected AdmissionRegistrationActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton admissionRegistrationActionButton
        , TextView admissionRegistrationActionMessage, TextView admissionRegistrationActionTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admissionRegistrationActionButton = admissionRegistrationActionButton;
        this.admissionRegistrationActionMessage = admissionRegistrationActionMessage;
        this.admissionRegistrationActionTitle = admissionRegistrationActionTitle;
    }
    /**
     * Subclasses decide how each setter reacts, including whether it marks views for a rebind.
     */
    public abstract void setColors(@Nullable Colors Colors);
    public abstract void setStrings(@Nullable LocalizableStrings Strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static AdmissionRegistrationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionRegistrationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdmissionRegistrationActionBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_registration_action, root, attachToRoot, component);
    }
    @NonNull
    public static AdmissionRegistrationActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionRegistrationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the view is not attached, and the caller adds getRoot() to its
        // hierarchy.
        return ViewDataBinding.<AdmissionRegistrationActionBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_registration_action, null, false, component);
    }
    public static AdmissionRegistrationActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdmissionRegistrationActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from admission_registration_action.
        return (AdmissionRegistrationActionBinding)bind(component, view, com.solbevia.fespli.R.layout.admission_registration_action);
    }
}
