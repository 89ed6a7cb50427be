/*
 * Abstract binding for the user_identifier_edit_button layout. It holds two bindable variables,
 * Colors and LocalizableStrings, and exposes the layout's MaterialButton as a public field that
 * the subclass supplies through the constructor. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.user_identifier_edit_button to ViewDataBinding so the concrete subclass is created.
 * Both setters are abstract; each getter returns the field its setter writes, or null until that
 * setter has been called.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class UserIdentifierEditButtonBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setColors; it supplies the button's text color.
     */
    @Bindable
    protected Colors mColors;
    /**
     * Written only by the subclass's setStrings; it supplies the button's text.
     */
    @Bindable
    protected LocalizableStrings mStrings;
    @NonNull
    public final MaterialButton userIdentifierButton;

    /**
     * The subclass passes 2 as _localFieldCount, one observable slot each for colors and strings.
     */
    protected UserIdentifierEditButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton userIdentifierButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userIdentifierButton = userIdentifierButton;
    }

    /**
     * Implementations register the object for change callbacks and schedule a rebind in addition
     * to storing it.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    /**
     * Same contract as setColors, using its own slot and dirty bit.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static UserIdentifierEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<UserIdentifierEditButtonBinding>inflateInternal(inflater, R.layout.user_identifier_edit_button, root, attachToRoot, component);
    }
    @NonNull
    public static UserIdentifierEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a root view with no parent.
        return ViewDataBinding.<UserIdentifierEditButtonBinding>inflateInternal(inflater, R.layout.user_identifier_edit_button, null, false, component);
    }
    @NonNull
    public static UserIdentifierEditButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierEditButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this type's concrete subclass.
        return (UserIdentifierEditButtonBinding)bind(component, view, R.layout.user_identifier_edit_button);
    }
}
