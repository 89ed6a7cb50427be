/*
 * Exposes the single RecyclerView of fragment_questionnaire_confirm and a nullable colors variable
 * whose setter is implemented by a subclass. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is passed,
 * DataBindingUtil's default component is used.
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

public abstract class FragmentQuestionnaireConfirmBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionnaireConfirmRecyclerView;
    /**
     * Written by the subclass's setColors and read by getColors and executeBindings. It may be
     * null.
     */
    @Bindable
    protected Colors mColors;
    /**
     * The subclass passes the RecyclerView after looking it up. _localFieldCount sizes the
     * observable slots the base class tracks.
     */
    protected FragmentQuestionnaireConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView questionnaireConfirmRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireConfirmRecyclerView = questionnaireConfirmRecyclerView;
    }
    /**
     * The implementation stores the value, registers it for change tracking and requests a rebind.
     */
    public abstract void setColors(@Nullable Colors Colors);
    @Nullable
    public Colors getColors() {
        return mColors;
    }
    @NonNull
    public static FragmentQuestionnaireConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireConfirmBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireConfirmBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_confirm, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireConfirmBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentQuestionnaireConfirmBinding)bind(component, view, R.layout.fragment_questionnaire_confirm);
    }
}
