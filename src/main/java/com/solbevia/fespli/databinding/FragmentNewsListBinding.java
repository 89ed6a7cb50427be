/*
 * Gives typed access to the news list layout: a recycler view and the swipe-refresh layout around
 * it, fixed at construction, plus one bindable colors input. The inflate methods build
 * R.layout.fragment_news_list through ViewDataBinding.inflateInternal, and the bind methods wrap a
 * view already inflated from that layout. Each casts the result to this type. A subclass supplies
 * setColors, which stores the value in mColors for getColors to return.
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

public abstract class FragmentNewsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView newsListRecyclerView;

    @NonNull
    public final SwipeRefreshLayout newsListSwipeRefreshLayout;

    /**
     * Null until the subclass setter stores a value; getColors returns it unchanged.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The views arrive already mapped by the subclass; _localFieldCount sizes the parent's table
     * of observed inputs.
     */
    protected FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView newsListRecyclerView, SwipeRefreshLayout newsListSwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsListRecyclerView = newsListRecyclerView;
        this.newsListSwipeRefreshLayout = newsListSwipeRefreshLayout;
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
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * attached to it.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNewsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentNewsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_list, null, false, component);
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's id so the lookup resolves to the matching concrete binding for the
     * view.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsListBinding) bind(component, view, R.layout.fragment_news_list);
    }
}
