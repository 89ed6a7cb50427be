/*
 * Declares the typed binding for the shop_order_total_price layout. It exposes its detail and
 * title TextViews and holds the Colors and LocalizableStrings variables that a subclass fills
 * through its abstract setters. The static inflate and bind factories all pass
 * R.layout.shop_order_total_price to ViewDataBinding, either with the default DataBindingComponent
 * or with a component the caller supplies. The overloads without a component simply forward to the
 * deprecated overloads that take one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class ShopOrderTotalPriceBinding extends ViewDataBinding {
    @NonNull
    public final TextView shopOrderTotalPriceDetail;
    @NonNull
    public final TextView shopOrderTotalPriceTitle;
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    /**
     * This field is handled like mColors and is keyed by BR.strings.
     */
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * _localFieldCount sets how many observable slots the base class reserves for this binding;
     * the subclass passes the count.
     */
    protected ShopOrderTotalPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView shopOrderTotalPriceDetail, TextView shopOrderTotalPriceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopOrderTotalPriceDetail = shopOrderTotalPriceDetail;
        this.shopOrderTotalPriceTitle = shopOrderTotalPriceTitle;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);

    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings);

    @Nullable
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static ShopOrderTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShopOrderTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns the binding created for it.
        // attachToRoot has the usual LayoutInflater meaning.
        return ViewDataBinding.<ShopOrderTotalPriceBinding>inflateInternal(inflater, R.layout.shop_order_total_price, root, attachToRoot, component);
    }

    @NonNull
    public static ShopOrderTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShopOrderTotalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot set to false, the view is inflated detached, without
        // layout params from a parent.
        return ViewDataBinding.<ShopOrderTotalPriceBinding>inflateInternal(inflater, R.layout.shop_order_total_price, null, false, component);
    }

    @NonNull
    public static ShopOrderTotalPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShopOrderTotalPriceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated from this layout. The result is cast to this
        // type.
        return (ShopOrderTotalPriceBinding)bind(component, view, R.layout.shop_order_total_price);
    }
}
