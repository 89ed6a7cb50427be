/*
 * Declares the typed binding for the home notice board layout, exposing its congestion and notice
 * lists, their two titles, a read-more button and three bindable model fields. Setting the models
 * is left to a subclass, and the getters return the stored fields. Every inflate and bind overload
 * resolves to R.layout.home_notice_board. The shorter overloads supply DataBindingUtil's default
 * component, and each result is cast to this type.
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

public abstract class HomeNoticeBoardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeNoticeBoardCongestionRecyclerView;
    @NonNull
    public final android.widget.TextView homeNoticeBoardCongestionTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView homeNoticeBoardNoticeRecyclerView;
    @NonNull
    public final android.widget.TextView homeNoticeBoardNoticeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton homeNoticeBoardReadMoreButton;

    @Bindable
    protected Drawables mDrawables;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * The five views arrive already found in the inflated layout; _localFieldCount goes to
     * ViewDataBinding to size its observed slots.
     */
    protected HomeNoticeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView homeNoticeBoardCongestionRecyclerView
        , android.widget.TextView homeNoticeBoardCongestionTitle
        , androidx.recyclerview.widget.RecyclerView homeNoticeBoardNoticeRecyclerView
        , android.widget.TextView homeNoticeBoardNoticeTitle
        , androidx.appcompat.widget.AppCompatButton homeNoticeBoardReadMoreButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeNoticeBoardCongestionRecyclerView = homeNoticeBoardCongestionRecyclerView;
        this.homeNoticeBoardCongestionTitle = homeNoticeBoardCongestionTitle;
        this.homeNoticeBoardNoticeRecyclerView = homeNoticeBoardNoticeRecyclerView;
        this.homeNoticeBoardNoticeTitle = homeNoticeBoardNoticeTitle;
        this.homeNoticeBoardReadMoreButton = homeNoticeBoardReadMoreButton;
    }
    /**
     * The subclass decides whether setting a model also registers a listener and schedules a
     * rebind.
     */
    public abstract void setDrawables(@Nullable Drawables Drawables);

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

    /**
     * Null until a subclass stores a strings model.
     */
    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static HomeNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if home_notice_board inflates to a binding of another type.
        return (HomeNoticeBoardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.solbevia.fespli.R.layout.home_notice_board, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeNoticeBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNoticeBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is unattached.
        return (HomeNoticeBoardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.solbevia.fespli.R.layout.home_notice_board, null, false, bindingComponent);
    }
    @NonNull
    public static HomeNoticeBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeNoticeBoardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view instead of inflating; the view must come from the
        // home_notice_board layout for the cast to succeed.
        return (HomeNoticeBoardBinding)bind(bindingComponent, view, com.solbevia.fespli.R.layout.home_notice_board);
    }
}
