/*
 * Declares the typed handle for the questionnaire result layout: six public view fields for the
 * confirm button, the description, subtitle and title texts, and the status and steps images, plus
 * protected Colors and LocalizableStrings holders. The static inflate and bind methods route to
 * inflateInternal or bind with R.layout.fragment_questionnaire_result, and these return the
 * subclass that implements the two abstract setters. The getters return only what that subclass
 * stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbevia.fespli.R;

public abstract class FragmentQuestionnaireResultBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton questionnaireResultConfirmButton;
    @NonNull
    public final android.widget.TextView questionnaireResultDescription;
    @NonNull
    public final android.widget.ImageView questionnaireResultStatus;
    @NonNull
    public final android.widget.ImageView questionnaireResultSteps;
    @NonNull
    public final android.widget.TextView questionnaireResultSubtitle;
    @NonNull
    public final android.widget.TextView questionnaireResultTitle;
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * The subclass resolves each view from its bindings array and passes it in the order of this
     * parameter list.
     */
    protected FragmentQuestionnaireResultBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton questionnaireResultConfirmButton
        , android.widget.TextView questionnaireResultDescription
        , android.widget.ImageView questionnaireResultStatus
        , android.widget.ImageView questionnaireResultSteps
        , android.widget.TextView questionnaireResultSubtitle
        , android.widget.TextView questionnaireResultTitle
    ) {
        // _localFieldCount sets the number of observable slots; the subclass passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireResultConfirmButton = questionnaireResultConfirmButton;
        this.questionnaireResultDescription = questionnaireResultDescription;
        this.questionnaireResultStatus = questionnaireResultStatus;
        this.questionnaireResultSteps = questionnaireResultSteps;
        this.questionnaireResultSubtitle = questionnaireResultSubtitle;
        this.questionnaireResultTitle = questionnaireResultTitle;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        // Returns the last Colors stored by setColors, or null before that.
        return mColors;
    }
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        // Returns the last strings model stored, or null before any call.
        return mStrings;
    }

    @NonNull
    public static FragmentQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_questionnaire_result under root, attaching it only if attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view with no parent layout params.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireResultBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_result, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireResultBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from fragment_questionnaire_result.
        return (FragmentQuestionnaireResultBinding)bind(component, view, R.layout.fragment_questionnaire_result);
    }
}
