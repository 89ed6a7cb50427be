/*
 * Declares the binding type for the ticket footer layout. It holds the help and send buttons and
 * the colors and strings values, and leaves to a subclass the setters that mark fields dirty and
 * refresh the views. Every static inflate and bind method goes through the base ViewDataBinding
 * helpers with the footer layout id and uses the default binding component when the caller gives
 * none.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbevia.fespli.R;

/**
 * This class holds all of the expressions that were bound to views
 * that are descendants of the layout file, as well as
 * the variable values for the layout file.
 * Check the <code>&lt;data&gt;</code> element in your layout
 * file for the variables.
 * <br/>
 * Included layouts are matched using ids and tags to correctly
 * bind their variables.
 */
public abstract class DrareLioTicketsFooterBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton drareLioTicketFooterHelpButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton drareLioTicketFooterSendButton;
    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the Impl
     * subclass passes 2, one for colors and one for strings.
     */
    protected DrareLioTicketsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton drareLioTicketFooterHelpButton
        , com.google.android.material.button.MaterialButton drareLioTicketFooterSendButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drareLioTicketFooterHelpButton = drareLioTicketFooterHelpButton;
        this.drareLioTicketFooterSendButton = drareLioTicketFooterSendButton;
    }
    /**
     * The setters are abstract because storing a value must also register a listener and set dirty
     * bits that only the subclass tracks.
     */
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
    public static DrareLioTicketsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so this overload differs from the four-argument one only
        // in who picks the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrareLioTicketsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the root only supplies layout parameters and the new view is
        // not added to it.
        return androidx.databinding.ViewDataBinding.<DrareLioTicketsFooterBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_footer, root, attachToRoot, component);
    }
    @NonNull
    public static DrareLioTicketsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrareLioTicketsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root view gets no layout parameters from a
        // container.
        return androidx.databinding.ViewDataBinding.<DrareLioTicketsFooterBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_footer, null, false, component);
    }
    public static DrareLioTicketsFooterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DrareLioTicketsFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from the footer layout; the cast relies on the view having
        // come from that layout.
        return (DrareLioTicketsFooterBinding)bind(component, view, R.layout.ticket_registration_tickets_footer);
    }
}
