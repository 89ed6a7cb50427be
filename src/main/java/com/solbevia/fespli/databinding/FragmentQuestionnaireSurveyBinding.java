/*
 * Declares the typed handle for the survey questionnaire layout: one public RecyclerView field, a
 * protected Colors holder, and static inflate and bind entry points. Each entry point ends in
 * inflateInternal or bind with R.layout.fragment_questionnaire_survey, which returns the subclass
 * that implements setColors. getColors returns only what that subclass has stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbevia.fespli.R;

public abstract class FragmentQuestionnaireSurveyBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionnaireRecyclerView;
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    protected FragmentQuestionnaireSurveyBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView questionnaireRecyclerView
    ) {
        // _localFieldCount is the number of observable slots the subclass asks the parent to
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireRecyclerView = questionnaireRecyclerView;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        // Returns the Colors last stored by setColors, or null before any call.
        return mColors;
    }

    @NonNull
    public static FragmentQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_questionnaire_survey under root and attaches it only when attachToRoot
        // is true.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireSurveyBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_survey, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false produce a detached view with no parent layout params.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireSurveyBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_survey, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireSurveyBinding bind(@NonNull View view) {
        // Binds to a view that has already been inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_questionnaire_survey.
        return (FragmentQuestionnaireSurveyBinding)bind(component, view, R.layout.fragment_questionnaire_survey);
    }
}
