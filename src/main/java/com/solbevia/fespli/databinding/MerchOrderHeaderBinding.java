/*
 * Declares typed references to the thirteen views of the merch order header layout and its Colors
 * variable, plus static factories that inflate the layout or attach to an existing view. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to those that take
 * one, which reach inflateInternal or bind with R.layout.merch_order_header.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;

public abstract class MerchOrderHeaderBinding extends ViewDataBinding {
    /**
     * All view fields are final and non-null, set once in the constructor from the array the
     * subclass builds.
     */
    @NonNull
    public final android.view.View merchOrderHeaderDottedLine;
    @NonNull
    public final android.widget.TextView merchOrderHeaderGroup;
    @NonNull
    public final android.widget.ImageView merchOrderHeaderImage;
    @NonNull
    public final android.widget.TextView merchOrderHeaderMessage;
    @NonNull
    public final android.widget.TextView merchOrderHeaderPickupDate;
    @NonNull
    public final android.widget.TextView merchOrderHeaderPickupDateValue;
    @NonNull
    public final android.widget.TextView merchOrderHeaderRefNumber;
    @NonNull
    public final android.widget.TextView merchOrderHeaderRefNumberValue;
    /**
     * The button and its LinearLayout container are separate fields, so either can be shown,
     * hidden or styled alone.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton merchOrderHeaderSpotButton;
    @NonNull
    public final android.widget.LinearLayout merchOrderHeaderSpotButtonContainer;
    @NonNull
    public final android.widget.TextView merchOrderHeaderStatus;
    @NonNull
    public final android.widget.LinearLayout merchOrderHeaderStatusContainer;
    @NonNull
    public final android.widget.TextView merchOrderHeaderStatusMessage;
    /**
     * Bindable field written by the subclass's setColors and returned unchanged by getColors; it
     * may be null.
     */
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;

    /**
     * Views arrive in alphabetical field order after _localFieldCount, which sets how many
     * observable slots the base class tracks; the subclass must cast each slot to match.
     */
    protected MerchOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View merchOrderHeaderDottedLine, android.widget.TextView merchOrderHeaderGroup, android.widget.ImageView merchOrderHeaderImage
        , android.widget.TextView merchOrderHeaderMessage, android.widget.TextView merchOrderHeaderPickupDate, android.widget.TextView merchOrderHeaderPickupDateValue
        , android.widget.TextView merchOrderHeaderRefNumber, android.widget.TextView merchOrderHeaderRefNumberValue, com.google.android.material.button.MaterialButton merchOrderHeaderSpotButton
        , android.widget.LinearLayout merchOrderHeaderSpotButtonContainer, android.widget.TextView merchOrderHeaderStatus, android.widget.LinearLayout merchOrderHeaderStatusContainer
        , android.widget.TextView merchOrderHeaderStatusMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchOrderHeaderDottedLine = merchOrderHeaderDottedLine;
        this.merchOrderHeaderGroup = merchOrderHeaderGroup;
        this.merchOrderHeaderImage = merchOrderHeaderImage;
        this.merchOrderHeaderMessage = merchOrderHeaderMessage;
        this.merchOrderHeaderPickupDate = merchOrderHeaderPickupDate;
        this.merchOrderHeaderPickupDateValue = merchOrderHeaderPickupDateValue;
        this.merchOrderHeaderRefNumber = merchOrderHeaderRefNumber;
        this.merchOrderHeaderRefNumberValue = merchOrderHeaderRefNumberValue;
        this.merchOrderHeaderSpotButton = merchOrderHeaderSpotButton;
        this.merchOrderHeaderSpotButtonContainer = merchOrderHeaderSpotButtonContainer;
        this.merchOrderHeaderStatus = merchOrderHeaderStatus;
        this.merchOrderHeaderStatusContainer = merchOrderHeaderStatusContainer;
        this.merchOrderHeaderStatusMessage = merchOrderHeaderStatusMessage;
    }
    /**
     * Abstract, so the concrete binding decides how a new palette reaches the views.
     */
    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors Colors);
    @Nullable
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
    /**
     * attachToRoot true adds the inflated header to root; false with a non-null root only borrows
     * its layout parameters.
     */
    @NonNull
    public static MerchOrderHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component overload; inflateInternal inflates R.layout.merch_order_header and
     * returns the binding typed to this class.
     */
    @NonNull
    @Deprecated
    public static MerchOrderHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderHeaderBinding>inflateInternal(inflater, R.layout.merch_order_header, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root.
     */
    @NonNull
    public static MerchOrderHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MerchOrderHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MerchOrderHeaderBinding>inflateInternal(inflater, R.layout.merch_order_header, null, false, component);
    }
    /**
     * Returns the binding for a view already inflated from this layout; the result may be null, so
     * callers should check it.
     */
    @Nullable
    public static MerchOrderHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of the base bind, which is looked up by the header layout id.
     */
    @Deprecated
    @Nullable
    public static MerchOrderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (MerchOrderHeaderBinding)bind(component, view, R.layout.merch_order_header);
    }
}
