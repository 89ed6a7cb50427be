/*
 * Declares the binding for the fragment_ticket_transfer_accept layout. It holds final references
 * to the toolbar, the ticket icon and title, the description, the button container and three
 * buttons, plus two bindable slots for a Colors and a LocalizableStrings object. Callers get an
 * instance from an inflate overload, which inflates the layout, or from bind, which wraps a view
 * that is already inflated. The non-deprecated overloads pass the default binding component to the
 * deprecated ones. The setters are abstract, so a concrete subclass decides how a new value is
 * recorded and when views refresh, while the getters just return the stored fields.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentTicketTransferAcceptBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton ticketTransferAcceptAcceptButton;
    @NonNull
    public final LinearLayout ticketTransferAcceptButtonContainer;
    @NonNull
    public final TextView ticketTransferAcceptDescription;
    @NonNull
    public final MaterialButton ticketTransferAcceptRegistrationButton;
    @NonNull
    public final MaterialButton ticketTransferAcceptSigninButton;
    @NonNull
    public final ImageView ticketTransferAcceptTicketIcon;
    @NonNull
    public final TextView ticketTransferAcceptTicketTitle;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written only through the subclass's setColors; null is accepted and read back unchanged by
     * getColors.
     */
    @Bindable
    protected Colors mColors;
    /**
     * Written only through the subclass's setStrings; a null value leaves the button labels
     * without text once bindings run.
     */
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * The view arguments are extracted from the inflated hierarchy by the subclass.
     * _localFieldCount tells ViewDataBinding how many observable objects this binding can watch;
     * the subclass passes 2, one slot for colors and one for strings.
     */
    protected FragmentTicketTransferAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton ticketTransferAcceptAcceptButton,
            LinearLayout ticketTransferAcceptButtonContainer, TextView ticketTransferAcceptDescription,
            MaterialButton ticketTransferAcceptRegistrationButton,
            MaterialButton ticketTransferAcceptSigninButton, ImageView ticketTransferAcceptTicketIcon,
            TextView ticketTransferAcceptTicketTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketTransferAcceptAcceptButton = ticketTransferAcceptAcceptButton;
        this.ticketTransferAcceptButtonContainer = ticketTransferAcceptButtonContainer;
        this.ticketTransferAcceptDescription = ticketTransferAcceptDescription;
        this.ticketTransferAcceptRegistrationButton = ticketTransferAcceptRegistrationButton;
        this.ticketTransferAcceptSigninButton = ticketTransferAcceptSigninButton;
        this.ticketTransferAcceptTicketIcon = ticketTransferAcceptTicketIcon;
        this.ticketTransferAcceptTicketTitle = ticketTransferAcceptTicketTitle;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must assign mColors, because getColors reads that field directly.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    /**
     * Implementations must assign mStrings, because getStrings reads that field directly.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @NonNull
    public static FragmentTicketTransferAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent so callers need not supply one; with attachToRoot
        // true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketTransferAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_ticket_transfer_accept and returns the
        // binding created for it, typed as this class.
        return ViewDataBinding.<FragmentTicketTransferAcceptBinding>inflateInternal(inflater, R.layout.fragment_ticket_transfer_accept, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTicketTransferAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTicketTransferAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated layout unattached, so the
        // caller must add getRoot() to a parent itself.
        return ViewDataBinding.<FragmentTicketTransferAcceptBinding>inflateInternal(inflater, R.layout.fragment_ticket_transfer_accept, null, false, component);
    }
    public static FragmentTicketTransferAcceptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTicketTransferAcceptBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_ticket_transfer_accept; a
        // view from another layout yields a different binding class.
        return (FragmentTicketTransferAcceptBinding)bind(component, view, R.layout.fragment_ticket_transfer_accept);
    }
}
