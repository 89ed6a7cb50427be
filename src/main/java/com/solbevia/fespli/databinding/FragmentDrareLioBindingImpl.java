/*
 * Paints the ticket registration form from two observable variables: six named colors from colors
 * and six texts from strings. setColors and setStrings move observer slots 0 and 1 onto the new
 * objects, raise bits 0x1 and 0x2, announce the change and ask for a rebind. A whole-object change
 * of either variable raises the same bit through onFieldChange. executeBindings takes and clears
 * the bits; for each variable whose bit or the full-rebind bit 0x4 is set, it looks up the values
 * and then writes them to the views. The reference number input layout is exposed but gets no
 * values here.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds the ticket registration form: colors set the backgrounds, text and hint colors and
 * the button tints, strings give the labels and buttons their texts.
 */
public class FragmentDrareLioBindingImpl extends FragmentDrareLioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The reference number input layout has no binding expression, so it is found by id into
        // slot 11 of the twelve-slot array; slots 0 to 10 hold tagged views.
        sViewsWithIds.put(R.id.ticket_registration_reference_number_text_input, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentDrareLioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDrareLioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 5 are the scroll view, the inner layout and the phone number label, kept
        // in private fields below instead of being passed up; the 2 reserves observer slots for
        // colors and strings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        this.drareLioDescription.setTag(null);
        this.drareLioNoTicketHelpButton.setTag(null);
        this.drareLioPhoneNumberDescription.setTag(null);
        this.drareLioPhoneNumberEditText.setTag(null);
        this.drareLioPhoneNumberHelpButton.setTag(null);
        this.drareLioReferenceNumberEditText.setTag(null);
        this.drareLioReferenceNumberLabel.setTag(null);
        this.drareLioSendButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // This label has no public field; in executeBindings it receives the phone number text and
        // the secondary text color.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks of executeBindings, so this setting alone redoes every
                // color and text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave the binding untouched and return false.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Attaches this binding's listener to the new colors object in slot 0, so its whole-object
        // changes come back through onFieldChange case 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // strings is observed in slot 1 and raises bit 0x2, so a new object, or a whole-object
        // change of it, reaches the views on the next rebind.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for BR._all, the signal that the whole object changed; single-property
     * signals are ignored.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a bit raised by another
        // thread during binding survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsWindowBackgroundTint = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;
        java.lang.String stringsSendAuthCode = null;
        java.lang.String stringsNoTicketHelp = null;
        java.lang.String stringsPhoneNumberHelp = null;
        java.lang.String stringsPhoneNumberDescription = null;
        java.lang.String stringsReferenceNumber = null;
        java.lang.String stringsPhoneNumber = null;

        // 0x5 means colors (0x1) or full rebind (0x4); flags of 0x2 after only setStrings give 0x2
        // & 0x5 = 0, so no color is read or written.
        if ((dirtyFlags & 0x5L) != 0) {

                // With colors null, every color stays 0, a fully transparent ARGB value, and that
                // is what the views receive.
                if (colors != null) {
                    colorsWindowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                }
        }
        // 0x6 means strings (0x2) or full rebind (0x4); after setColors alone the flags are 0x1,
        // and 0x1 & 0x6 = 0, so the texts are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each text is looked up by key with the root view's context; with strings null,
                // all six stay null and are passed to setText as null.
                if (strings != null) {
                    stringsSendAuthCode = strings.getString("ticket_registration_send_auth_code", getRoot().getContext());
                    stringsNoTicketHelp = strings.getString("ticket_registration_no_ticket_help", getRoot().getContext());
                    stringsPhoneNumberHelp = strings.getString("ticket_registration_phone_number_help", getRoot().getContext());
                    stringsPhoneNumberDescription = strings.getString("ticket_registration_phone_number_description", getRoot().getContext());
                    stringsReferenceNumber = strings.getString("ticket_registration_reference_number", getRoot().getContext());
                    stringsPhoneNumber = strings.getString("ticket_registration_phone_number", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The scroll view and its inner layout both get the same window background, each
            // wrapped in a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView5.setTextColor(colorsTextColorSecondary);
            // The description's background is tinted through a one-color ColorStateList instead of
            // being replaced.
            this.drareLioDescription.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsWindowBackgroundTint));
            this.drareLioDescription.setTextColor(colorsTextColorSecondary);
            this.drareLioNoTicketHelpButton.setTextColor(colorsColorPrimary);
            this.drareLioPhoneNumberDescription.setTextColor(colorsTextColorTertiary);
            this.drareLioPhoneNumberEditText.setTextColor(colorsTextColorSecondary);
            // Typed text uses the secondary color and the hint uses the tertiary one; the
            // reference number field below uses the same pair.
            this.drareLioPhoneNumberEditText.setHintTextColor(colorsTextColorTertiary);
            this.drareLioPhoneNumberHelpButton.setTextColor(colorsColorPrimary);
            this.drareLioReferenceNumberEditText.setTextColor(colorsTextColorSecondary);
            this.drareLioReferenceNumberEditText.setHintTextColor(colorsTextColorTertiary);
            this.drareLioReferenceNumberLabel.setTextColor(colorsTextColorSecondary);
            this.drareLioSendButton.setTextColor(colorsTextColorPrimary);
            // The send button's text takes textColorPrimary while its icon tint takes
            // colorPrimary, set through the app's ColorBindingAdapter.
            com.solbevia.fespli.binding.ColorBindingAdapter.setIconTint(this.drareLioSendButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringsPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioNoTicketHelpButton, stringsNoTicketHelp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioPhoneNumberDescription, stringsPhoneNumberDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioPhoneNumberHelpButton, stringsPhoneNumberHelp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioReferenceNumberLabel, stringsReferenceNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioSendButton, stringsSendAuthCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
