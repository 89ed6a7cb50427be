/*
 * Gives typed access to the navigation dialog layout: a child container frame and a toolbar fixed
 * at construction, plus one bindable colors input. The inflate methods build
 * R.layout.fragment_navigation_dialog through ViewDataBinding.inflateInternal, and the bind
 * methods wrap a view already inflated from that layout. Each casts the result to this type. A
 * subclass supplies setColors, which stores the value in mColors for getColors to return.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentNavigationDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout navigationDialogChildContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until the subclass setter stores a value; getColors returns it as is.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The subclass passes in views it has already mapped out of the root; _localFieldCount sizes
     * the parent's table of observed inputs.
     */
    protected FragmentNavigationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              FrameLayout navigationDialogChildContainer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationDialogChildContainer = navigationDialogChildContainer;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete binding decides how a new colors value is observed and rebound.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    /**
     * Uses the component installed through DataBindingUtil, which is null when none was set.
     */
    @NonNull
    public static FragmentNavigationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * added to it.
     */
    @NonNull
    @Deprecated
    public static FragmentNavigationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNavigationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_navigation_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavigationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavigationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return (FragmentNavigationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_navigation_dialog, null, false, component);
    }

    @NonNull
    public static FragmentNavigationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNavigationDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the lookup resolves to the matching concrete binding for the
        // view.
        return (FragmentNavigationDialogBinding) bind(component, view, R.layout.fragment_navigation_dialog);
    }
}
