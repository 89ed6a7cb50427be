/*
 * Implements the auth binding by keeping a bitmask of which inputs changed: bit 0x1 for colors,
 * 0x2 for strings and 0x4 for a full invalidation. Setters and change callbacks only set bits and
 * request a rebind. executeBindings later takes and clears the mask under the object lock, then
 * recomputes and applies only the groups whose bits are set. The colors group drives text colors,
 * the panel background and the send button tint, while the strings group drives three labels.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentDrareLioAuthBindingImpl extends FragmentDrareLioAuthBinding {

    /**
     * Both lookup tables are null because this layout has no included layouts and no views found
     * by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentDrareLioAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array: the FrameLayout at 0, the LinearLayout at 1, then
        // the label, four edit texts and two buttons at 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDrareLioAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: colors is registered as field 0 and strings as field 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find each view, leaving the tag slot
        // free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.drareLioAuthCode.setTag(null);
        this.drareLioAuthCodeEditText0.setTag(null);
        this.drareLioAuthCodeEditText1.setTag(null);
        this.drareLioAuthCodeEditText2.setTag(null);
        this.drareLioAuthCodeEditText3.setTag(null);
        this.drareLioAuthHelpButton.setTag(null);
        this.drareLioAuthSendButton.setTag(null);
        // Ties this binding to the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x4. Both masks in
                // executeBindings (0x5 and 0x6) match that bit, so every group is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidation bit 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Moves the change listener for local field 0 from the old colors object to the new one,
        // so later whole-object changes arrive in onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Only schedules executeBindings; the views change on the next rebind pass, not within
        // this call.
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Same sequence as setColors, but for local field 1 and bit 0x2.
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
        // localFieldId is the index given to updateRegistration; any other index is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty; a change to one specific
        // property id returns false and triggers no rebind.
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
        // Taking and zeroing the mask inside one lock means a setter that runs during binding sets
        // a fresh bit. That change is then handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // strings
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor(getRoot().getContext(), "textColorSecondary")
        int colorsTextColorSecondary = 0;
        // colors.getColor(getRoot().getContext(), "textColorPrimary")
        int colorsTextColorPrimary = 0;
        // colors.getColor(getRoot().getContext(), "colorPrimary")
        int colorsColorPrimary = 0;
        // strings != null
        boolean stringsJavaLangObjectNull = false;
        // strings.getString("ticket_registration_send_auth_code", getRoot().getContext())
        java.lang.String stringsTicketRegistrationSendAuthCode = null;
        // strings.getString("ticket_registration_auth_code_help", getRoot().getContext())
        java.lang.String stringsTicketRegistrationAuthCodeHelp = null;
        // strings.getString("ticket_registration_auth_code", getRoot().getContext())
        java.lang.String stringsTicketRegistrationAuthCode = null;
        // colors.getColor(getRoot().getContext(), "windowBackground")
        int colorsWindowBackground = 0;

        // 0x5 matches the colors bit or the invalidation bit. After only setStrings the mask is
        // 0x2, and 0x2 & 0x5 is 0, so no colors are looked up.
        if ((dirtyFlags & 0x5L) != 0) {
            colorsJavaLangObjectNull = (colors) != (null);
            // With null colors all four values stay 0, which as an Android color int is fully
            // transparent.
            if (colorsJavaLangObjectNull) {
                colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            stringsJavaLangObjectNull = (strings) != (null);
            // With null strings the three texts stay null and are applied as such.
            if (stringsJavaLangObjectNull) {
                stringsTicketRegistrationSendAuthCode = strings.getString("ticket_registration_send_auth_code", getRoot().getContext());
                stringsTicketRegistrationAuthCodeHelp = strings.getString("ticket_registration_auth_code_help", getRoot().getContext());
                stringsTicketRegistrationAuthCode = strings.getString("ticket_registration_auth_code", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on the same condition as the lookup above, so the views receive the values just
            // computed, zeros included.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.drareLioAuthCode.setTextColor(colorsTextColorSecondary);
            this.drareLioAuthCodeEditText0.setTextColor(colorsTextColorSecondary);
            this.drareLioAuthCodeEditText1.setTextColor(colorsTextColorSecondary);
            this.drareLioAuthCodeEditText2.setTextColor(colorsTextColorSecondary);
            this.drareLioAuthCodeEditText3.setTextColor(colorsTextColorSecondary);
            this.drareLioAuthHelpButton.setTextColor(colorsColorPrimary);
            this.drareLioAuthSendButton.setTextColor(colorsTextColorPrimary);
            // The send button tint uses the primary color through the app's ColorBindingAdapter,
            // while its text takes textColorPrimary.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.drareLioAuthSendButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioAuthCode, stringsTicketRegistrationAuthCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioAuthHelpButton, stringsTicketRegistrationAuthCodeHelp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioAuthSendButton, stringsTicketRegistrationSendAuthCode);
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
