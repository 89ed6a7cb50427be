/*
 * Typed handle for the admission_registration_item layout. It holds twelve final view references,
 * including the card, header parts, date area, toggle group, completion button and divider, all
 * set once by the constructor from a subclass. It also keeps a bindable Colors reference behind an
 * abstract setter. Static inflate and bind methods turn a layout inflation or an existing view
 * into this type, and every one of them passes the same layout resource.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class AdmissionRegistrationItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView admissionRegistrationCard;
    @NonNull
    public final com.google.android.material.button.MaterialButton admissionRegistrationCompletionButton;
    @NonNull
    public final android.widget.FrameLayout admissionRegistrationContainer;
    @NonNull
    public final android.widget.LinearLayout admissionRegistrationDateContainer;
    @NonNull
    public final TextView admissionRegistrationDateDescription;
    @NonNull
    public final com.solbevia.fespli.view.ButtonToggleGroup admissionRegistrationDatesToggleButton;
    @NonNull
    public final View admissionRegistrationItemDivider;
    @NonNull
    public final android.widget.LinearLayout admissionRegistrationItemHeader;
    @NonNull
    public final android.widget.ImageView admissionRegistrationItemHeaderImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView admissionRegistrationItemHeaderSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView admissionRegistrationItemHeaderTitle;
    @NonNull
    public final android.widget.LinearLayout admissionRegistrationNormalContainer;
    /**
     * This stays null until the subclass setter stores a model; getColors returns it as stored.
     */
    @Bindable
    protected Colors mColors;

    /**
     * Arguments must arrive in this exact order, because a subclass passes views cast from fixed
     * array slots; swapping two views of the same type would bind the wrong one without any error.
     */
    protected AdmissionRegistrationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView admissionRegistrationCard
        , com.google.android.material.button.MaterialButton admissionRegistrationCompletionButton
        , android.widget.FrameLayout admissionRegistrationContainer, android.widget.LinearLayout admissionRegistrationDateContainer
        , TextView admissionRegistrationDateDescription, com.solbevia.fespli.view.ButtonToggleGroup admissionRegistrationDatesToggleButton
        , View admissionRegistrationItemDivider, android.widget.LinearLayout admissionRegistrationItemHeader
        , android.widget.ImageView admissionRegistrationItemHeaderImage, androidx.appcompat.widget.AppCompatTextView admissionRegistrationItemHeaderSubtitle
        , androidx.appcompat.widget.AppCompatTextView admissionRegistrationItemHeaderTitle, android.widget.LinearLayout admissionRegistrationNormalContainer
        ) {
        // The base constructor runs first and records the root and the number of observable slots
        // before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.admissionRegistrationCard = admissionRegistrationCard;
        this.admissionRegistrationCompletionButton = admissionRegistrationCompletionButton;
        this.admissionRegistrationContainer = admissionRegistrationContainer;
        this.admissionRegistrationDateContainer = admissionRegistrationDateContainer;
        this.admissionRegistrationDateDescription = admissionRegistrationDateDescription;
        this.admissionRegistrationDatesToggleButton = admissionRegistrationDatesToggleButton;
        this.admissionRegistrationItemDivider = admissionRegistrationItemDivider;
        this.admissionRegistrationItemHeader = admissionRegistrationItemHeader;
        this.admissionRegistrationItemHeaderImage = admissionRegistrationItemHeaderImage;
        this.admissionRegistrationItemHeaderSubtitle = admissionRegistrationItemHeaderSubtitle;
        this.admissionRegistrationItemHeaderTitle = admissionRegistrationItemHeaderTitle;
        this.admissionRegistrationNormalContainer = admissionRegistrationNormalContainer;
    }
    /**
     * The subclass defines how a new model is observed and when views are recoloured.
     */
    public abstract void setColors(@Nullable Colors Colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static AdmissionRegistrationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionRegistrationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates admission_registration_item under root; with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<AdmissionRegistrationItemBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_registration_item, root, attachToRoot, component);
    }
    @NonNull
    public static AdmissionRegistrationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdmissionRegistrationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the new view stays detached until the caller adds getRoot() to a
        // hierarchy.
        return ViewDataBinding.<AdmissionRegistrationItemBinding>inflateInternal(inflater, com.solbevia.fespli.R.layout.admission_registration_item, null, false, component);
    }
    public static AdmissionRegistrationItemBinding bind(@NonNull View view) {
        // Uses the default component so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdmissionRegistrationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view's layout is admission_registration_item.
        return (AdmissionRegistrationItemBinding)bind(component, view, com.solbevia.fespli.R.layout.admission_registration_item);
    }
}
