/*
 * Holds the views and bindable state of the info layout for data binding: one recycler view from
 * the inflated tree and three bindable values, Colors, LocalizableStrings and Drawables. Each
 * value sits in a protected field that a subclass's setter fills and a getter here returns. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_info layout id. Those without a component argument pass DataBindingUtil's
 * default component.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentInfoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView infoRecyclerView;

    @Bindable
    protected Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;
    @Bindable
    protected com.solbevia.fespli.model.Drawables mDrawables;

    /**
     * Subclasses pass how many observable values they watch and the recycler view resolved from
     * the layout.
     */
    protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView infoRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoRecyclerView = infoRecyclerView;
    }

    /**
     * Each abstract setter must write its matching protected field, since the getters read only
     * those fields.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }

    public abstract void setDrawables(@Nullable com.solbevia.fespli.model.Drawables drawables);

    @Nullable
    public com.solbevia.fespli.model.Drawables getDrawables() {
        return mDrawables;
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_info, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout attributes have no container to apply to until it
        // is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_info, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
    }

    public static FragmentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is chosen by the layout id passed here, so the view should come from
        // fragment_info for the cast to hold.
        return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
    }
}
