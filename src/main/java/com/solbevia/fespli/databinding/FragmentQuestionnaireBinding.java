/*
 * Declares typed handles for the fragment_questionnaire layout: a toolbar with a title, a left
 * image button, a right material button and a FrameLayout container. It also declares a nullable
 * colors variable. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_questionnaire. When no component is given, DataBindingUtil's default
 * component is used. setColors is left abstract for a subclass that stores the value and schedules
 * a rebind.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton quesitonnaireLeftButton;
    @NonNull
    public final FrameLayout questionnaireContainer;
    @NonNull
    public final MaterialButton questionnaireRightButton;
    @NonNull
    public final TextView questionnaireTitle;
    @NonNull
    public final Toolbar questionnaireToolbar;
    /**
     * Written by the subclass's setColors and read by getColors and by the subclass's
     * executeBindings. It may be null.
     */
    @Bindable
    protected Colors mColors;
    /**
     * The subclass passes in views it has already looked up. _localFieldCount tells the base class
     * how many observable values to track.
     */
    protected FragmentQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton quesitonnaireLeftButton, FrameLayout questionnaireContainer
        , MaterialButton questionnaireRightButton, TextView questionnaireTitle
        , Toolbar questionnaireToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quesitonnaireLeftButton = quesitonnaireLeftButton;
        this.questionnaireContainer = questionnaireContainer;
        this.questionnaireRightButton = questionnaireRightButton;
        this.questionnaireTitle = questionnaireTitle;
        this.questionnaireToolbar = questionnaireToolbar;
    }
    /**
     * The implementation stores the value, registers it for change tracking and requests a rebind
     * instead of updating views immediately.
     */
    public abstract void setColors(@Nullable Colors Colors);
    @Nullable
    public Colors getColors() {
        return mColors;
    }
    @NonNull
    public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireBinding>inflateInternal(inflater, R.layout.fragment_questionnaire, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentQuestionnaireBinding>inflateInternal(inflater, R.layout.fragment_questionnaire, null, false, component);
    }
    @NonNull
    public static FragmentQuestionnaireBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentQuestionnaireBinding)bind(component, view, R.layout.fragment_questionnaire);
    }
}
