/*
 * Gives typed access to the news detail layout: three text views and a thumbnail image fixed at
 * construction, plus one bindable colors input. The inflate methods build
 * R.layout.fragment_news_detail through ViewDataBinding.inflateInternal, and the bind methods wrap
 * a view already inflated from that layout; both cast the result to this type. A subclass supplies
 * setColors, which stores the value in mColors for getColors to return.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView newsDetailItemContent;

    @NonNull
    public final TextView newsDetailItemDate;

    @NonNull
    public final ImageView newsDetailItemThumbnail;

    @NonNull
    public final TextView newsDetailItemTitle;

    /**
     * Null until the subclass setter stores a value; getColors returns it unchanged.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The views arrive already mapped by the subclass; _localFieldCount sizes the parent's table
     * of observed inputs.
     */
    protected FragmentNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView newsDetailItemContent, TextView newsDetailItemDate, ImageView newsDetailItemThumbnail, TextView newsDetailItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsDetailItemContent = newsDetailItemContent;
        this.newsDetailItemDate = newsDetailItemDate;
        this.newsDetailItemThumbnail = newsDetailItemThumbnail;
        this.newsDetailItemTitle = newsDetailItemTitle;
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
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * attached to it.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentNewsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentNewsDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_detail, null, false, component);
    }

    @NonNull
    public static FragmentNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's id so the lookup resolves to the matching concrete binding for the
     * view.
     */
    @NonNull
    @Deprecated
    public static FragmentNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewsDetailBinding) bind(component, view, R.layout.fragment_news_detail);
    }
}
