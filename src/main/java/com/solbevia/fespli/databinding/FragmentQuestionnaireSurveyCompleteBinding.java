/*
 * Declares the views and bindable variables of the questionnaire-completed screen and the static
 * ways to obtain a binding for it. Each inflate and bind overload goes through ViewDataBinding
 * with the layout fragment_questionnaire_survey_complete, which supplies an instance of a concrete
 * subclass that implements setColors and setStrings. This class holds only the view references,
 * the two variable fields and their getters. The view fields are final and are set once in the
 * constructor.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentQuestionnaireSurveyCompleteBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton questionnaireSurveyCompleteCloseButton;

    @NonNull
    public final LinearLayout questionnaireSurveyCompleteContainer;

    @NonNull
    public final ImageView questionnaireSurveyCompleteImage;

    @NonNull
    public final TextView questionnaireSurveyCompleteText;

    /**
     * The subclass setters write this field and getColors reads it; it stays null until a Colors
     * is set.
     */
    @Bindable
    protected Colors mColors;

    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * The subclass passes in views it has already looked up; _localFieldCount tells the superclass
     * how many observable variables the subclass tracks.
     */
    protected FragmentQuestionnaireSurveyCompleteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton questionnaireSurveyCompleteCloseButton,
        LinearLayout questionnaireSurveyCompleteContainer, ImageView questionnaireSurveyCompleteImage,
        TextView questionnaireSurveyCompleteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireSurveyCompleteCloseButton = questionnaireSurveyCompleteCloseButton;
        this.questionnaireSurveyCompleteContainer = questionnaireSurveyCompleteContainer;
        this.questionnaireSurveyCompleteImage = questionnaireSurveyCompleteImage;
        this.questionnaireSurveyCompleteText = questionnaireSurveyCompleteText;
    }

    /**
     * The subclass shown here stores the value, marks it dirty and requests a rebind, so the new
     * colors reach the views on the next pass.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /**
     * Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
     */
    @NonNull
    public static FragmentQuestionnaireSurveyCompleteBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyCompleteBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // If attachToRoot is true the inflated view is added to root, so root may be null only
        // when attachToRoot is false.
        return ViewDataBinding.<FragmentQuestionnaireSurveyCompleteBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_survey_complete, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQuestionnaireSurveyCompleteBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyCompleteBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout params are not resolved against any
        // container.
        return ViewDataBinding.<FragmentQuestionnaireSurveyCompleteBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_survey_complete, null, false, component);
    }

    @NonNull
    public static FragmentQuestionnaireSurveyCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuestionnaireSurveyCompleteBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects a view that was inflated from this layout; the result of the generic bind is
        // cast to this type.
        return (FragmentQuestionnaireSurveyCompleteBinding)bind(component, view, R.layout.fragment_questionnaire_survey_complete);
    }
}
