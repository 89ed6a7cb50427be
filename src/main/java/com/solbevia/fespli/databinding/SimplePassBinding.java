/*
 * Declares the typed binding for the simple_pass layout. It exposes a FrameLayout passView and an
 * ImageView, and holds Colors and LocalizableStrings variables behind abstract setters. The
 * inflate and bind factories forward to ViewDataBinding with R.layout.simple_pass. The
 * non-deprecated overloads supply the default DataBindingComponent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class SimplePassBinding extends ViewDataBinding {
    /**
     * passView is the root view of the layout (slot 0 in the subclass's bindings array).
     */
    @NonNull
    public final FrameLayout passView;
    /**
     * This view is located by its view id rather than by a binding tag (slot 1 in the subclass).
     */
    @NonNull
    public final ImageView simplePassAnimImage;
    /**
     * This field is written by subclass setters and read back unchanged by getColors.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * The subclass passes a local field count of 2, one slot for each bindable variable.
     */
    protected SimplePassBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout passView, ImageView simplePassAnimImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passView = passView;
        this.simplePassAnimImage = simplePassAnimImage;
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
    public static SimplePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.simple_pass under root; attachToRoot follows the LayoutInflater rules.
        return ViewDataBinding.<SimplePassBinding>inflateInternal(inflater, R.layout.simple_pass, root, attachToRoot, component);
    }

    @NonNull
    public static SimplePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot set to false, the result is detached from any parent.
        return ViewDataBinding.<SimplePassBinding>inflateInternal(inflater, R.layout.simple_pass, null, false, component);
    }

    @NonNull
    public static SimplePassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimplePassBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that has already been inflated from this layout and casts the result to
        // this type.
        return (SimplePassBinding)bind(component, view, R.layout.simple_pass);
    }
}
