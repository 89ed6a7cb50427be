/*
 * Abstract binding for the user_edit_text layout, exposing its text input and label views plus a
 * bindable Colors variable. The concrete subclass passes the views it finds to the constructor,
 * which stores them in public final fields for callers to use directly. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated ones,
 * which pass R.layout.user_edit_text to ViewDataBinding to create that subclass. setColors is left
 * abstract; getColors returns the stored field.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class UserEditTextBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setColors; null until set.
     */
    @Bindable
    protected Colors mColors;
    @NonNull
    public final TextInputEditText userEditTextInput;
    @NonNull
    public final TextView userEditTextLabel;

    /**
     * The subclass passes 1 as _localFieldCount, one observable slot for colors, and hands over
     * the input and label views it mapped.
     */
    protected UserEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText userEditTextInput, TextView userEditTextLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userEditTextInput = userEditTextInput;
        this.userEditTextLabel = userEditTextLabel;
    }

    /**
     * Implementations must register for changes on the new object and schedule a rebind, not only
     * store it.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static UserEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the root view is not
        // added to it.
        return ViewDataBinding.<UserEditTextBinding>inflateInternal(inflater, R.layout.user_edit_text, root, attachToRoot, component);
    }
    @NonNull
    public static UserEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a root view with no parent.
        return ViewDataBinding.<UserEditTextBinding>inflateInternal(inflater, R.layout.user_edit_text, null, false, component);
    }
    @NonNull
    public static UserEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this type's concrete subclass.
        return (UserEditTextBinding)bind(component, view, R.layout.user_edit_text);
    }
}
