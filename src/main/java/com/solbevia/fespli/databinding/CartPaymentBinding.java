/*
 * Declares the cart payment layout binding: public handles to its background view, detail text,
 * indicator image and title, bindable Colors and LocalizableStrings fields, and static factories.
 * Every inflate overload reaches inflateInternal with R.layout.cart_payment, and bind wraps a view
 * already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setColors and setStrings, and the
 * getters return the protected fields mColors and mStrings.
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

public abstract class CartPaymentBinding extends ViewDataBinding {
    @NonNull
    public final View cartPaymentBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cartPaymentDetail;
    @NonNull
    public final android.widget.ImageView cartPaymentIndicator;
    @NonNull
    public final android.widget.TextView cartPaymentTitle;
    /**
     * Null until a subclass setColors stores a value; getColors returns this field directly.
     */
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;
    /**
     * _localFieldCount is the number of observable slots the subclass will register, passed
     * straight to ViewDataBinding.
     */
    protected CartPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View cartPaymentBg
        , androidx.appcompat.widget.AppCompatTextView cartPaymentDetail
        , android.widget.ImageView cartPaymentIndicator
        , android.widget.TextView cartPaymentTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartPaymentBg = cartPaymentBg;
        this.cartPaymentDetail = cartPaymentDetail;
        this.cartPaymentIndicator = cartPaymentIndicator;
        this.cartPaymentTitle = cartPaymentTitle;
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
    public static CartPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but with an explicit binding component instead of the default
     * one.
     */
    @NonNull
    @Deprecated
    public static CartPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartPaymentBinding>inflateInternal(inflater, R.layout.cart_payment, root, attachToRoot, component);
    }
    @NonNull
    public static CartPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CartPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartPaymentBinding>inflateInternal(inflater, R.layout.cart_payment, null, false, component);
    }
    /**
     * The view must be the root of an inflated cart_payment layout, because the deprecated
     * overload casts the result to CartPaymentBinding.
     */
    public static CartPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CartPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartPaymentBinding)bind(component, view, R.layout.cart_payment);
    }
}
