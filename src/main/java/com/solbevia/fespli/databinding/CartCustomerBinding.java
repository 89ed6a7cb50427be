/*
 * Declares the cart customer layout binding: public handles to its background, detail, indicator,
 * title and value views, the Colors and LocalizableStrings variables held in protected fields, and
 * static factories. Every inflate overload ends in inflateInternal with R.layout.cart_customer,
 * and bind wraps a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Subclasses implement setColors and setStrings, and
 * the getters return mColors and mStrings.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class CartCustomerBinding extends ViewDataBinding {
    @NonNull
    public final View cartCustomerBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cartCustomerDetail;
    @NonNull
    public final android.widget.ImageView cartCustomerIndicator;
    @NonNull
    public final android.widget.TextView cartCustomerTitle;
    @NonNull
    public final android.widget.TextView cartCustomerValue;
    /**
     * Holds the last value a subclass setColors stored; it is null until one is set, and getColors
     * returns it as is.
     */
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;
    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * CartCustomerBindingImpl passes 2, one for colors and one for strings.
     */
    protected CartCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cartCustomerBg
        , androidx.appcompat.widget.AppCompatTextView cartCustomerDetail
        , android.widget.ImageView cartCustomerIndicator
        , android.widget.TextView cartCustomerTitle
        , android.widget.TextView cartCustomerValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartCustomerBg = cartCustomerBg;
        this.cartCustomerDetail = cartCustomerDetail;
        this.cartCustomerIndicator = cartCustomerIndicator;
        this.cartCustomerTitle = cartCustomerTitle;
        this.cartCustomerValue = cartCustomerValue;
    }
    public abstract void setColors(@Nullable Colors colors);
    @Nullable
    public Colors getColors() {
        return mColors;
    }
    public abstract void setStrings(@Nullable LocalizableStrings strings);
    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
    @NonNull
    public static CartCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but with an explicit binding component in place of the default
     * one.
     */
    @NonNull
    @Deprecated
    public static CartCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartCustomerBinding>inflateInternal(inflater, R.layout.cart_customer, root, attachToRoot, component);
    }
    @NonNull
    public static CartCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CartCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartCustomerBinding>inflateInternal(inflater, R.layout.cart_customer, null, false, component);
    }
    /**
     * The view must be the root of an inflated cart_customer layout, because the deprecated
     * overload casts the result to CartCustomerBinding.
     */
    public static CartCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CartCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartCustomerBinding)bind(component, view, R.layout.cart_customer);
    }
}
