/*
 * Declares the typed binding for the simple_pass_header layout. It exposes four TextViews (number,
 * reference number, subtitle and title) and holds Colors and LocalizableStrings variables behind
 * abstract setters. The static inflate and bind factories pass R.layout.simple_pass_header to
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class SimplePassHeaderBinding extends ViewDataBinding {
    /**
     * This TextView is slot 5 in the subclass's bindings array.
     */
    @NonNull
    public final TextView simplePassHeaderNumber;
    /**
     * This TextView is slot 4 in the subclass's bindings array.
     */
    @NonNull
    public final TextView simplePassHeaderRefNumber;
    /**
     * This TextView is slot 2 in the subclass's bindings array.
     */
    @NonNull
    public final TextView simplePassHeaderSubtitle;
    /**
     * This TextView is slot 1 in the subclass's bindings array.
     */
    @NonNull
    public final TextView simplePassHeaderTitle;
    /**
     * This field is written by subclass setters; getColors returns it as stored, null included.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * The four TextViews arrive in alphabetical field order, not in layout slot order; the
     * subclass does the reordering.
     */
    protected SimplePassHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView simplePassHeaderNumber, TextView simplePassHeaderRefNumber, TextView simplePassHeaderSubtitle, TextView simplePassHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.simplePassHeaderNumber = simplePassHeaderNumber;
        this.simplePassHeaderRefNumber = simplePassHeaderRefNumber;
        this.simplePassHeaderSubtitle = simplePassHeaderSubtitle;
        this.simplePassHeaderTitle = simplePassHeaderTitle;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static SimplePassHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.simple_pass_header under root; attachToRoot has the LayoutInflater
        // meaning.
        return ViewDataBinding.<SimplePassHeaderBinding>inflateInternal(inflater, R.layout.simple_pass_header, root, attachToRoot, component);
    }

    @NonNull
    public static SimplePassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot set to false, the view is inflated detached.
        return ViewDataBinding.<SimplePassHeaderBinding>inflateInternal(inflater, R.layout.simple_pass_header, null, false, component);
    }

    @NonNull
    public static SimplePassHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (SimplePassHeaderBinding)bind(component, view, R.layout.simple_pass_header);
    }
}
