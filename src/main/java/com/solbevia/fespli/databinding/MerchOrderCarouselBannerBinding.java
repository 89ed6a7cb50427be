/*
 * Declares the typed view fields and Colors variable for the carousel banner layout, with static
 * factories that inflate that layout or bind an existing view. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, which call
 * inflateInternal or bind with R.layout.merch_order_carousel_banner.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class MerchOrderCarouselBannerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout merchOrderCarouselBannerContainer;
    @NonNull
    public final com.solbevia.fespli.view.home.BannerView merchOrderCarouselBannerView;
    /**
     * Bindable backing field; the concrete subclass assigns it in setColors, and getColors returns
     * it as it stands.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    /**
     * _localFieldCount tells the base class how many observable slots to track for this binding.
     */
    protected MerchOrderCarouselBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout merchOrderCarouselBannerContainer, com.solbevia.fespli.view.home.BannerView merchOrderCarouselBannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchOrderCarouselBannerContainer = merchOrderCarouselBannerContainer;
        this.merchOrderCarouselBannerView = merchOrderCarouselBannerView;
    }
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
    /**
     * With attachToRoot false a non-null root only supplies layout parameters; with true the
     * inflated layout is added to root and the binding is still returned.
     */
    @NonNull
    public static MerchOrderCarouselBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MerchOrderCarouselBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderCarouselBannerBinding>inflateInternal(inflater, R.layout.merch_order_carousel_banner, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must add the returned root view itself.
     */
    @NonNull
    public static MerchOrderCarouselBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MerchOrderCarouselBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderCarouselBannerBinding>inflateInternal(inflater, R.layout.merch_order_carousel_banner, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from this layout; the result is nullable, so
     * callers must check it.
     */
    @Nullable
    public static MerchOrderCarouselBannerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static MerchOrderCarouselBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (MerchOrderCarouselBannerBinding)bind(component, view, R.layout.merch_order_carousel_banner);
    }
}
