/*
 * Declares the abstract binding for the questionnaire input layout. It exposes every relevant view
 * as a public final field and holds the strings and colours used as binding variables. A subclass
 * passes the views in through the constructor in a fixed parameter order and supplies the two
 * setters. The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_questionnaire_input. The overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated counterparts.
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

/**
 * Callers reach the views only through these fields. Any state that the binding variables control
 * is applied by the subclass, not by this class.
 */
public abstract class FragmentQuestionnaireInputBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputDescription;
    @NonNull
    public final android.widget.ImageView medicalQuestionnaireInputImage;
    @NonNull
    public final com.google.android.material.button.MaterialButton medicalQuestionnaireInputNextButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton medicalQuestionnaireInputNgButton;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputNotice;
    @NonNull
    public final com.google.android.material.button.MaterialButton medicalQuestionnaireInputOkButton;
        /**
         * The multi-line text area is a plain EditText, while the two single-line fields below are
         * Material TextInputEditText views.
         */
        @NonNull
    public final android.widget.EditText medicalQuestionnaireInputTextarea;
    @NonNull
    public final android.widget.LinearLayout medicalQuestionnaireInputTextareaContainer;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTextareaLabel;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText medicalQuestionnaireInputTextfield1;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText medicalQuestionnaireInputTextfield2;
    @NonNull
    public final android.widget.LinearLayout medicalQuestionnaireInputTextfieldContainer1;
    @NonNull
    public final android.widget.LinearLayout medicalQuestionnaireInputTextfieldContainer2;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTextfieldHelperText1;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTextfieldHelperText2;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTextfieldLabel1;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTextfieldLabel2;
    @NonNull
    public final android.widget.TextView medicalQuestionnaireInputTitle;
    @NonNull
    public final com.google.android.material.button.MaterialButton medicalQuestionnaireInputUrlButton;
    /**
     * Holds the strings variable for getStrings. It is written only by the subclass's setStrings.
     */
    @Bindable
    protected LocalizableStrings mStrings;
    /**
     * Holds the colour variable read back by getColors. The subclass's setColors also uses it to
     * drive recolouring.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The local field count tells the base class how many observable slots the subclass will
     * register. The view arguments must arrive in exactly this order, because each one is assigned
     * by position to the field of the same name.
     */
    protected FragmentQuestionnaireInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView medicalQuestionnaireInputDescription
        , android.widget.ImageView medicalQuestionnaireInputImage
        , com.google.android.material.button.MaterialButton medicalQuestionnaireInputNextButton
        , com.google.android.material.button.MaterialButton medicalQuestionnaireInputNgButton
        , android.widget.TextView medicalQuestionnaireInputNotice
        , com.google.android.material.button.MaterialButton medicalQuestionnaireInputOkButton
        , android.widget.EditText medicalQuestionnaireInputTextarea
        , android.widget.LinearLayout medicalQuestionnaireInputTextareaContainer
        , android.widget.TextView medicalQuestionnaireInputTextareaLabel
        , com.google.android.material.textfield.TextInputEditText medicalQuestionnaireInputTextfield1
        , com.google.android.material.textfield.TextInputEditText medicalQuestionnaireInputTextfield2
        , android.widget.LinearLayout medicalQuestionnaireInputTextfieldContainer1
        , android.widget.LinearLayout medicalQuestionnaireInputTextfieldContainer2
        , android.widget.TextView medicalQuestionnaireInputTextfieldHelperText1
        , android.widget.TextView medicalQuestionnaireInputTextfieldHelperText2
        , android.widget.TextView medicalQuestionnaireInputTextfieldLabel1
        , android.widget.TextView medicalQuestionnaireInputTextfieldLabel2
        , android.widget.TextView medicalQuestionnaireInputTitle
        , com.google.android.material.button.MaterialButton medicalQuestionnaireInputUrlButton
        ) {
        // The base class is initialised before the view fields are assigned, so no view field can
        // be read during the super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.medicalQuestionnaireInputDescription = medicalQuestionnaireInputDescription;
        this.medicalQuestionnaireInputImage = medicalQuestionnaireInputImage;
        this.medicalQuestionnaireInputNextButton = medicalQuestionnaireInputNextButton;
        this.medicalQuestionnaireInputNgButton = medicalQuestionnaireInputNgButton;
        this.medicalQuestionnaireInputNotice = medicalQuestionnaireInputNotice;
        this.medicalQuestionnaireInputOkButton = medicalQuestionnaireInputOkButton;
        this.medicalQuestionnaireInputTextarea = medicalQuestionnaireInputTextarea;
        this.medicalQuestionnaireInputTextareaContainer = medicalQuestionnaireInputTextareaContainer;
        this.medicalQuestionnaireInputTextareaLabel = medicalQuestionnaireInputTextareaLabel;
        this.medicalQuestionnaireInputTextfield1 = medicalQuestionnaireInputTextfield1;
        this.medicalQuestionnaireInputTextfield2 = medicalQuestionnaireInputTextfield2;
        this.medicalQuestionnaireInputTextfieldContainer1 = medicalQuestionnaireInputTextfieldContainer1;
        this.medicalQuestionnaireInputTextfieldContainer2 = medicalQuestionnaireInputTextfieldContainer2;
        this.medicalQuestionnaireInputTextfieldHelperText1 = medicalQuestionnaireInputTextfieldHelperText1;
        this.medicalQuestionnaireInputTextfieldHelperText2 = medicalQuestionnaireInputTextfieldHelperText2;
        this.medicalQuestionnaireInputTextfieldLabel1 = medicalQuestionnaireInputTextfieldLabel1;
        this.medicalQuestionnaireInputTextfieldLabel2 = medicalQuestionnaireInputTextfieldLabel2;
        this.medicalQuestionnaireInputTitle = medicalQuestionnaireInputTitle;
        this.medicalQuestionnaireInputUrlButton = medicalQuestionnaireInputUrlButton;
    }

    /**
     * Implemented by the subclass, which decides whether a new value triggers a rebind.
     */
    public abstract void setStrings(@Nullable LocalizableStrings Strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /**
     * Implemented by the subclass, which registers the object for change events and schedules
     * recolouring.
     */
    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the questionnaire input layout and returns its binding cast to this type. A
        // layout whose binding is of another class would fail that cast.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireInputBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.fragment_questionnaire_input, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root view has no layout
        // parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false here matches the one-argument inflate overload.
        return androidx.databinding.ViewDataBinding.<FragmentQuestionnaireInputBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.fragment_questionnaire_input, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireInputBinding bind(@NonNull View view) {
        // Wraps an existing view tree of the input layout in a binding, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the view was inflated from fragment_questionnaire_input. A view
        // from another layout yields a binding of another class.
        return (FragmentQuestionnaireInputBinding)bind(component, view, com.solbevia.fespli.R.layout.fragment_questionnaire_input);
    }
}
