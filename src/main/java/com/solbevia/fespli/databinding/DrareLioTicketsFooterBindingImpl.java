/*
 * Fills the footer's root layout and its two buttons from a Colors object and a LocalizableStrings
 * object. Each setter, or a whole-object notice from either observed object, ORs its own bit into
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears the bits under the lock and
 * runs only the reads and view updates whose mask matches, so a strings change leaves the colors
 * alone and the reverse. invalidateAll sets a third bit that both masks match, which forces a full
 * refresh.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class DrareLioTicketsFooterBindingImpl extends DrareLioTicketsFooterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DrareLioTicketsFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: the root LinearLayout at index 0 and the help and send buttons at indexes
        // 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrareLioTicketsFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for colors and 1 for strings, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.drareLioTicketFooterHelpButton.setTag(null);
        this.drareLioTicketFooterSendButton.setTag(null);
        setRootTag(root);
        // Called only after all view fields are set, because the scheduled pass touches each of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the 0x5 and the 0x6 masks, so the next pass redoes both
                // the colors and the text.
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
        boolean variableSet = true;
        // Any id other than colors or strings leaves the binding unchanged and returns false.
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
        // Strings use slot 1, separate from slot 0, so each object's notices reach their own dirty
        // bit.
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
        // The slot ids come from the updateRegistration calls in the setters; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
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
        // As with colors, only a whole-object notice counts and per-property notices are ignored.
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
        synchronized(this) {
            // Reading and clearing together under the lock carries any bits set during this pass
            // over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsWindowBackground = 0;
        java.lang.String stringsTicketRegistrationTicketsSend = null;

        // Example: after setStrings alone the flags are 0x2; 0x2 & 0x5 is 0, so no color is read,
        // while 0x2 & 0x6 is 2, so the text block runs.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null colors, all three ints stay 0 and are applied as 0 below.
                if (colors != null) {
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(context, "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null strings, the send label stays null and the button text is set to
                // null.
                if (strings != null) {
                    // read strings.getString("ticket_registration_tickets_send", context)
                    stringsTicketRegistrationTicketsSend = strings.getString("ticket_registration_tickets_send", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackground));
            this.drareLioTicketFooterHelpButton.setTextColor(colorsColorPrimary);
            this.drareLioTicketFooterSendButton.setTextColor(colorsTextColorPrimary);
            // The send button's tint reuses colorPrimary, the same value the help button uses for
            // its text color.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.drareLioTicketFooterSendButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the send button gets text here; this binding never sets the help button's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioTicketFooterSendButton, stringsTicketRegistrationTicketsSend);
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
