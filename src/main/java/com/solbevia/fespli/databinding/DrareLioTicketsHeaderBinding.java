/*
 * Declares the binding type for the ticket header layout. It exposes the description and section
 * title text views and the colors and strings values. Subclasses implement the setters that track
 * changes, while the static inflate and bind helpers hand the header layout id to the base
 * ViewDataBinding and use the default binding component where the caller gives none.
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
public abstract class DrareLioTicketsHeaderBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView drareLioHeaderDescription;
    @NonNull
    public final android.widget.TextView drareLioHeaderSectionTitle;
    // variables
    @Bindable
    protected com.solbevia.fespli.model.Colors mColors;
    @Bindable
    protected com.solbevia.fespli.model.LocalizableStrings mStrings;

    /**
     * The view references arrive already cast from the mapped bindings array; _localFieldCount
     * sets how many observable slots the base class keeps.
     */
    protected DrareLioTicketsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView drareLioHeaderDescription
        , android.widget.TextView drareLioHeaderSectionTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drareLioHeaderDescription = drareLioHeaderDescription;
        this.drareLioHeaderSectionTitle = drareLioHeaderSectionTitle;
    }
    /**
     * Abstract so that the subclass can register a listener on the new value and set its dirty bit
     * along with storing it.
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
    public static DrareLioTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrareLioTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<DrareLioTicketsHeaderBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_header, root, attachToRoot, component);
    }
    @NonNull
    public static DrareLioTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrareLioTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no container layout parameters are applied.
        return androidx.databinding.ViewDataBinding.<DrareLioTicketsHeaderBinding>inflateInternal(inflater, R.layout.ticket_registration_tickets_header, null, false, component);
    }
    public static DrareLioTicketsHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DrareLioTicketsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from the header layout.
        return (DrareLioTicketsHeaderBinding)bind(component, view, R.layout.ticket_registration_tickets_header);
    }
}
