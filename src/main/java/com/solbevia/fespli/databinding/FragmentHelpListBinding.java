/*
 * Holds the views and bindable state of the help-list layout for data binding: a recycler view and
 * a swipe-refresh layout taken from the inflated tree, plus a Colors value that a subclass applies
 * through setColors. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the fragment_help_list layout id. The overloads without a component
 * argument pass DataBindingUtil's default component. getColors returns whatever the last setColors
 * call stored in mColors.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentHelpListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView helpListRecyclerView;

    @NonNull
    public final SwipeRefreshLayout helpListSwipeRefreshLayout;

    @Bindable
    protected Colors mColors;

    /**
     * The local field count tells the base class how many observable values this binding can
     * watch; the subclass passes 1, one slot for Colors.
     */
    protected FragmentHelpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView helpListRecyclerView, SwipeRefreshLayout helpListSwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpListRecyclerView = helpListRecyclerView;
        this.helpListSwipeRefreshLayout = helpListSwipeRefreshLayout;
    }

    /**
     * Implementations must store the value in mColors, since getColors reads only that field.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding object made for it; with
        // attachToRoot false the root view only supplies layout parameters.
        return ViewDataBinding.<FragmentHelpListBinding>inflateInternal(inflater, R.layout.fragment_help_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentHelpListBinding>inflateInternal(inflater, R.layout.fragment_help_list, null, false, component);
    }

    public static FragmentHelpListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHelpListBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is chosen by the layout id passed here, so the view should come from
        // fragment_help_list for the cast to hold.
        return (FragmentHelpListBinding)bind(component, view, R.layout.fragment_help_list);
    }
}
