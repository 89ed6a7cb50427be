/*
 * Declares the typed binding for the home news item layout: a date TextView, a title TextView, and
 * three bindable model fields whose setters a subclass supplies. Every static inflate and bind
 * method points at R.layout.home_news_item. The overloads without a component pass
 * DataBindingUtil's default one, and each result is cast to this type.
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

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class HomeNewsItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView homeNewsItemDate;
    @NonNull
    public final android.widget.TextView homeNewsItemTitle;

    @Bindable
    protected Drawables mDrawables;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed slots
     * from it; the two views arrive already located by the subclass.
     */
    protected HomeNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView homeNewsItemDate
        , android.widget.TextView homeNewsItemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeNewsItemDate = homeNewsItemDate;
        this.homeNewsItemTitle = homeNewsItemTitle;
    }
    public abstract void setDrawables(@Nullable Drawables Drawables);

    /**
     * Returns the stored field, which stays null until a subclass assigns it.
     */
    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable LocalizableStrings Strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    /**
     * attachToRoot follows LayoutInflater: with true the inflated layout is added to root, with
     * false root only supplies layout parameters.
     */
    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout inflates to a binding of another type.
        return (HomeNewsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.solbevia.fespli.R.layout.home_news_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the view comes back detached, with no parent layout
        // parameters applied.
        return (HomeNewsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.solbevia.fespli.R.layout.home_news_item, null, false, bindingComponent);
    }
    @NonNull
    public static HomeNewsItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from home_news_item, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNewsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeNewsItemBinding)bind(bindingComponent, view, com.solbevia.fespli.R.layout.home_news_item);
    }
}
