/*
 * Holds the typed view references and Colors variable for one carousel item layout, plus static
 * factories that inflate that layout or attach to an already inflated view. The overloads without
 * a component pass DataBindingUtil's default component to the ones that take it, which reach
 * inflateInternal or bind with R.layout.merch_order_carousel_item.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class MerchOrderCarouselItemBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor from the array the subclass
     * builds.
     */
    @NonNull
    public final android.view.View merchOrderCarouselItemBackground;
    @NonNull
    public final androidx.cardview.widget.CardView merchOrderCarouselItemCard;
    @NonNull
    public final android.widget.FrameLayout merchOrderCarouselItemContainer;
    @NonNull
    public final android.widget.TextView merchOrderCarouselItemDisplayPass;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView merchOrderCarouselItemSubtitle;
    @NonNull
    public final android.widget.ImageView merchOrderCarouselItemThumbnail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView merchOrderCarouselItemTitle;
    /**
     * Set by the subclass's setColors and read back unchanged through getColors; it may be null.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    /**
     * Parameters come in alphabetical field order, not layout order, so the subclass must cast
     * each bindings slot to the matching position.
     */
    protected MerchOrderCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View merchOrderCarouselItemBackground, androidx.cardview.widget.CardView merchOrderCarouselItemCard, android.widget.FrameLayout merchOrderCarouselItemContainer
        , android.widget.TextView merchOrderCarouselItemDisplayPass, androidx.appcompat.widget.AppCompatTextView merchOrderCarouselItemSubtitle, android.widget.ImageView merchOrderCarouselItemThumbnail
        , androidx.appcompat.widget.AppCompatTextView merchOrderCarouselItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchOrderCarouselItemBackground = merchOrderCarouselItemBackground;
        this.merchOrderCarouselItemCard = merchOrderCarouselItemCard;
        this.merchOrderCarouselItemContainer = merchOrderCarouselItemContainer;
        this.merchOrderCarouselItemDisplayPass = merchOrderCarouselItemDisplayPass;
        this.merchOrderCarouselItemSubtitle = merchOrderCarouselItemSubtitle;
        this.merchOrderCarouselItemThumbnail = merchOrderCarouselItemThumbnail;
        this.merchOrderCarouselItemTitle = merchOrderCarouselItemTitle;
    }
    /**
     * Abstract, so each concrete binding decides whether setting colors registers a listener,
     * marks dirty bits or rebinds.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
    /**
     * attachToRoot true adds the inflated layout to root; false with a non-null root uses root
     * only for layout parameters.
     */
    @NonNull
    public static MerchOrderCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MerchOrderCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderCarouselItemBinding>inflateInternal(inflater, R.layout.merch_order_carousel_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent; the caller adds the returned root view.
     */
    @NonNull
    public static MerchOrderCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit component; the null root and false flag match the
     * single-argument form.
     */
    @NonNull
    @Deprecated
    public static MerchOrderCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderCarouselItemBinding>inflateInternal(inflater, R.layout.merch_order_carousel_item, null, false, component);
    }
    /**
     * Looks up or creates the binding for a view inflated from this layout; the result can be
     * null, so check it before use.
     */
    @Nullable
    public static MerchOrderCarouselItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static MerchOrderCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MerchOrderCarouselItemBinding)bind(component, view, R.layout.merch_order_carousel_item);
    }
}
