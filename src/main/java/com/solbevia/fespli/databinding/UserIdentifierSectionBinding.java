/*
 * Abstract binding for the user_identifier_section layout, holding bindable Colors and
 * LocalizableStrings variables and exposing no view fields. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated ones, which
 * pass R.layout.user_identifier_section to ViewDataBinding so the concrete subclass is created.
 * Both setters are abstract and left to the subclass; each getter returns the field its setter
 * writes, or null before that setter runs.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class UserIdentifierSectionBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setColors; it supplies the title's text color.
     */
    @Bindable
    protected Colors mColors;
    /**
     * Written only by the subclass's setStrings; it supplies the title's text.
     */
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * The subclass passes 2 as _localFieldCount, one observable slot each for colors and strings.
     */
    protected UserIdentifierSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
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
     * Same contract as setColors, with its own slot and dirty bit.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static UserIdentifierSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<UserIdentifierSectionBinding>inflateInternal(inflater, R.layout.user_identifier_section, root, attachToRoot, component);
    }
    @NonNull
    public static UserIdentifierSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a root view with no parent.
        return ViewDataBinding.<UserIdentifierSectionBinding>inflateInternal(inflater, R.layout.user_identifier_section, null, false, component);
    }
    @NonNull
    public static UserIdentifierSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIdentifierSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this type's concrete subclass.
        return (UserIdentifierSectionBinding)bind(component, view, R.layout.user_identifier_section);
    }
}
