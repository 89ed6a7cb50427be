/*
 * Declares the abstract binding for the medical questionnaire layout. It exposes the action button
 * and the RecyclerView as final fields and holds the strings and colours variables, whose setters
 * a subclass supplies. The static inflate and bind overloads create or attach a binding for
 * R.layout.fragment_questionnaire_medical. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentQuestionnaireMedicalBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton questionnaireMedicalActionButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionnaireMedicalRecyclerView;
    @Bindable
    protected LocalizableStrings mStrings;
    @Bindable
    protected Colors mColors;

    /**
     * The two views must be passed in this order. The local field count sets how many observable
     * slots the subclass may register.
     */
    protected FragmentQuestionnaireMedicalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton questionnaireMedicalActionButton
        , androidx.recyclerview.widget.RecyclerView questionnaireMedicalRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireMedicalActionButton = questionnaireMedicalActionButton;
        this.questionnaireMedicalRecyclerView = questionnaireMedicalRecyclerView;
    }

    /**
     * Implemented by the subclass, which decides how a new value reaches the views.
     */
    public abstract void setStrings(@Nullable LocalizableStrings Strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentQuestionnaireMedicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireMedicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the medical layout and casts the result. If attachToRoot is true, the layout is
        // also added to root.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireMedicalBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.fragment_questionnaire_medical, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireMedicalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireMedicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireMedicalBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.fragment_questionnaire_medical, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireMedicalBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireMedicalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from fragment_questionnaire_medical.
        return (FragmentQuestionnaireMedicalBinding)bind(component, view, com.solbevia.fespli.R.layout.fragment_questionnaire_medical);
    }
}
