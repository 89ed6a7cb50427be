/*
 * Declares typed access to the fragment_questionnaire_choice_dialog layout, which holds a
 * RecyclerView and a Toolbar, plus a nullable colors variable. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. Where no component is
 * passed, DataBindingUtil's default component is used. The one-argument and three-argument inflate
 * forms differ only in whether a parent and an attach flag are supplied.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireChoiceDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionnaireChoiceDialogRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar questionnaireChoiceDialogToolbar;
    /**
     * Set only through the subclass's setColors and read by getColors and executeBindings. It is
     * null until a value is supplied.
     */
    @Bindable
    protected Colors mColors;
    /**
     * The subclass supplies views already found in the layout. _localFieldCount tells the base
     * class how many observable values it tracks.
     */
    protected FragmentQuestionnaireChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView questionnaireChoiceDialogRecyclerView
        , androidx.appcompat.widget.Toolbar questionnaireChoiceDialogToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireChoiceDialogRecyclerView = questionnaireChoiceDialogRecyclerView;
        this.questionnaireChoiceDialogToolbar = questionnaireChoiceDialogToolbar;
    }
    /**
     * The implementation records the value for change tracking and schedules a rebind rather than
     * updating views immediately.
     */
    public abstract void setColors(@Nullable Colors Colors);
    @Nullable
    public Colors getColors() {
        return mColors;
    }
    @NonNull
    public static FragmentQuestionnaireChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_choice_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_choice_dialog, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireChoiceDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireChoiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentQuestionnaireChoiceDialogBinding)bind(component, view, R.layout.fragment_questionnaire_choice_dialog);
    }
}
