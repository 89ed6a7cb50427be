/*
 * Implements the user verification confirm binding by keeping a bit set of pending changes and,
 * when executeBindings runs, pushing colors and localized strings onto the nine views of the
 * layout. Setting either variable, or a whole-object change notification from it, sets its bit and
 * requests a rebind. executeBindings takes and clears the bits under the object's lock, then reads
 * Colors only when the colors or full-refresh bit is set and LocalizableStrings only when the
 * strings or full-refresh bit is set. The constructor maps the views, clears their tags and forces
 * a full first pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class FragmentUserVerificationConfirmBindingImpl extends FragmentUserVerificationConfirmBinding {

    /**
     * Both stay null: mapBindings receives no included layouts and no views looked up only by id.
     */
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

    public FragmentUserVerificationConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of view slots mapped; the array holds 0 for the root, 1 for the info
        // text, 2 to 5 for the code fields, 6 resend, 7 help and 8 auth, as the next constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUserVerificationConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves one observable slot for Colors (slot 0) and one for LocalizableStrings (slot
        // 1), matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate the views while mapping are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.userVerificationConfirmAuthButton.setTag(null);
        this.userVerificationConfirmCodeEditText0.setTag(null);
        this.userVerificationConfirmCodeEditText1.setTag(null);
        this.userVerificationConfirmCodeEditText2.setTag(null);
        this.userVerificationConfirmCodeEditText3.setTag(null);
        this.userVerificationConfirmHelpButton.setTag(null);
        this.userVerificationConfirmResendButton.setTag(null);
        this.userVerificationConfirmText.setTag(null);
        // Ties this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with just the full-refresh bit, so the first
        // executeBindings writes every view even if no variable is set yet: colors become 0 and
        // labels null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it falls inside both masks 0x5 and 0x6 used in
                // executeBindings, so colors and texts are both rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare; a value of the wrong type
        // for colors or strings throws ClassCastException from the cast.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the observable listener in slot 0 from the previous Colors to this one, or drops
        // it on null, so later notifications arrive through onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Only the colors bit is added; bits pending from other changes are kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its colors variable changed; requestRebind then
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Same steps as setColors, using slot 1 and the 0x2 bit.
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
        // localFieldId is the slot given to updateRegistration, 0 for Colors and 1 for
        // LocalizableStrings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a single property id returns
        // false, so it is not treated as needing a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Same rule as onChangeColors, using the strings bit 0x2.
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
            // Snapshot and clear under the lock: a setter that runs while binding is in progress
            // sets fresh bits that survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the lookups and the writes below use the same
        // objects even if a setter replaces them meanwhile.
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String stringsUserVerificationConfirmAuth = null;
        // Colors default to 0 and texts to null; with a null Colors or LocalizableStrings these
        // defaults are what the views receive.
        int colorsGroupedBackground = 0;
        int colorsColorLink = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsUserVerificationConfirmResend = null;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

        // 0x5 is colors (0x1) or full refresh (0x4); after only setStrings the flags are 0x2, 0x2
        // & 0x5 is 0, and the six color lookups are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // Each color is looked up by key with the root view's context; six keys cover
                    // all nine views.
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    colorsColorLink = colors.getColor(getRoot().getContext(), "colorLink");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is strings (0x2) or full refresh (0x4); after only setColors, 0x1 & 0x6 is 0 and no
        // string is fetched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // Only the auth and resend button labels are bound; the help button, code
                    // fields and info text keep whatever text the layout gives them.
                    stringsUserVerificationConfirmAuth = strings.getString("user_verification_confirm_auth", getRoot().getContext());
                    stringsUserVerificationConfirmResend = strings.getString("user_verification_confirm_resend", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The root's background color is converted to a drawable before it is applied.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            this.userVerificationConfirmAuthButton.setTextColor(colorsTextColorPrimary);
            // The auth button's background tint and the info text's rounded background go through
            // ColorBindingAdapter instead of plain view setters.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.userVerificationConfirmAuthButton, colorsColorPrimary);
            this.userVerificationConfirmCodeEditText0.setTextColor(colorsTextColorSecondary);
            this.userVerificationConfirmCodeEditText1.setTextColor(colorsTextColorSecondary);
            this.userVerificationConfirmCodeEditText2.setTextColor(colorsTextColorSecondary);
            this.userVerificationConfirmCodeEditText3.setTextColor(colorsTextColorSecondary);
            this.userVerificationConfirmHelpButton.setTextColor(colorsColorLink);
            this.userVerificationConfirmResendButton.setTextColor(colorsColorLink);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.userVerificationConfirmText, colorsSecondaryGroupedBackground);
            this.userVerificationConfirmText.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null label, from a missing LocalizableStrings, is passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVerificationConfirmAuthButton, stringsUserVerificationConfirmAuth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userVerificationConfirmResendButton, stringsUserVerificationConfirmResend);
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
