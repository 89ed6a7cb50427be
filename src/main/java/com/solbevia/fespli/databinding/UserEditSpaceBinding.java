/*
 * Abstract binding for the user_edit_space layout: it holds one bindable Colors variable and
 * offers static factories that either inflate the layout or attach to a view already inflated from
 * it. The overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which hand R.layout.user_edit_space to ViewDataBinding so
 * the concrete subclass for that layout is built. Subclasses must implement setColors; getColors
 * only returns the field that setColors writes.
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

public abstract class UserEditSpaceBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setColors; it stays null until then, so getColors can return
     * null.
     */
    @Bindable
    protected Colors mColors;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the subclass
     * passes 1, for colors.
     */
    protected UserEditSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must also register for change callbacks on the new object and schedule a
     * rebind, not only store it.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static UserEditSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return ViewDataBinding.<UserEditSpaceBinding>inflateInternal(inflater, R.layout.user_edit_space, root, attachToRoot, component);
    }
    @NonNull
    public static UserEditSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a root view with no parent and no layout
        // parameters from a parent.
        return ViewDataBinding.<UserEditSpaceBinding>inflateInternal(inflater, R.layout.user_edit_space, null, false, component);
    }
    @NonNull
    public static UserEditSpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserEditSpaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this type's concrete subclass.
        return (UserEditSpaceBinding)bind(component, view, R.layout.user_edit_space);
    }
}
