/*
 * Declares the typed handle for the admission_completion_info layout. It holds two view fields
 * filled by a subclass constructor and a bindable Colors reference read through getColors. Its
 * static inflate and bind entry points all resolve to that one layout resource.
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

public abstract class AdmissionCompletionInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView admissionCompletionInfoDetail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView admissionCompletionInfoTitle;
    /**
     * This reference is null until a setter assigns it, and getColors returns it exactly as
     * stored.
     */
    @Bindable
    protected Colors mColors;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the subclass
     * passes 1 for its Colors.
     */
    protected AdmissionCompletionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView admissionCompletionInfoDetail, androidx.appcompat.widget.AppCompatTextView admissionCompletionInfoTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admissionCompletionInfoDetail = admissionCompletionInfoDetail;
        this.admissionCompletionInfoTitle = admissionCompletionInfoTitle;
    }
    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static AdmissionCompletionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one. With attachToRoot true the
        // view is added to root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionCompletionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdmissionCompletionInfoBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_completion_info, root, attachToRoot, component);
    }
    @NonNull
    public static AdmissionCompletionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionCompletionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated view is never attached, so the caller must add getRoot() to
        // a hierarchy itself.
        return ViewDataBinding.<AdmissionCompletionInfoBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_completion_info, null, false, component);
    }
    public static AdmissionCompletionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdmissionCompletionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from admission_completion_info.
        return (AdmissionCompletionInfoBinding)bind(component, view, com.solbevia.fespli.R.layout.admission_completion_info);
    }
}
