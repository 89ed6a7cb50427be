/*
 * Declares the typed handle for the personal-info questionnaire layout: public fields for its next
 * button and list, protected holders for a Colors and a LocalizableStrings model, and static
 * inflate and bind entry points. Each static method ends in inflateInternal or bind with
 * R.layout.fragment_questionnaire_personal_info, which returns the subclass that implements
 * setColors and setStrings. The getters return only what that subclass has stored.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbevia.fespli.R;

public abstract class FragmentQuestionnairePersonalInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton questionnairePersonalInfoNextButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionnairePersonalInfoRecyclerView;
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    protected FragmentQuestionnairePersonalInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton questionnairePersonalInfoNextButton
        , androidx.recyclerview.widget.RecyclerView questionnairePersonalInfoRecyclerView
    ) {
        // _localFieldCount sets how many observable slots the parent tracks; the subclass passes
        // 2, one each for colors and strings.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnairePersonalInfoNextButton = questionnairePersonalInfoNextButton;
        this.questionnairePersonalInfoRecyclerView = questionnairePersonalInfoRecyclerView;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        // Returns whatever setColors last stored, or null if it has not been called.
        return mColors;
    }
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        // Returns the model last given to setStrings, or null if none has been given.
        return mStrings;
    }

    @NonNull
    public static FragmentQuestionnairePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnairePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaches it only when attachToRoot is
        // true, and returns the binding for the new views.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnairePersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_personal_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnairePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnairePersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is built without a parent's layout params
        // and is left detached.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnairePersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_personal_info, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnairePersonalInfoBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnairePersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from
        // fragment_questionnaire_personal_info.
        return (FragmentQuestionnairePersonalInfoBinding)bind(component, view, R.layout.fragment_questionnaire_personal_info);
    }
}
