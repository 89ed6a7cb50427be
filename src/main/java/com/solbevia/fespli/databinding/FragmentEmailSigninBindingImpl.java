/*
 * Implements the email sign-in binding by turning change notifications into a bit mask and then
 * pushing colors and localized text into the views when executeBindings runs. Each setter and each
 * observed change sets one bit under a lock. executeBindings takes and clears the mask, looks up
 * only the values whose bit or the full-refresh bit is set, and writes them into the text inputs,
 * buttons and description text. Construction finds the seven tagged views, stores them, and
 * invalidates everything so that the first pass fills every view.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentEmailSigninBindingImpl extends FragmentEmailSigninBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings locates views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The root scroll view and the description text are bound but not exposed as public fields;
     * only executeBindings writes to the text view.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentEmailSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of bound views; the resulting array is indexed by each view's
        // binding position, with 0 being the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmailSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed variables, matching local field id 0 for colors and 1
        // for strings. Array order differs from field order: submit is index 4, registration 5 and
        // reset 6.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        // Clearing each tag after lookup leaves the view tags free for other code.
        this.emailSigninEmailInput.setTag(null);
        this.emailSigninPasswordInput.setTag(null);
        this.emailSigninRegistrationButton.setTag(null);
        this.emailSigninResetPasswordButton.setTag(null);
        this.emailSigninSubmitButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root with this binding so a later bind on the same view finds it instead of
        // creating another.
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings fills every view even before
        // colors or strings are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing works because 0x4 alone matches both masks used in
                // executeBindings, so it covers the colors and strings bits too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic callers set a variable by its BR id. It returns false for ids this layout does
     * not declare, so the caller can tell the variable was ignored.
     */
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
        // Moves the observer from the previous Colors object to this one under local field id 0. A
        // null value only drops the old listener, so only the current object can mark the binding
        // dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its colors property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Follows the same pattern as setColors, using local field id 1 and bit 0x2.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    /**
     * Called by the registered observers. The local field id says which variable sent the
     * notification, and a return of true asks the base class to rebind.
     */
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a change to all properties sets the colors bit; a notification for a single
        // property id returns false and leaves the views as they are.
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
        synchronized(this) {
            // Taking and zeroing the mask inside the lock means a setter racing with this pass
            // sets a fresh bit that survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass uses one consistent pair of
        // objects.
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsTextColorTertiaryColor = 0;
        int colorsTextColorSecondaryColor = 0;
        java.lang.String stringsEmailPlaceholderGetString = null;
        java.lang.String stringsSignupResetPasswordGetString = null;
        java.lang.String stringsSignupDescriptionGetString = null;
        java.lang.String stringsSignupRegistrationGetString = null;
        java.lang.String stringsSignupButtonGetString = null;
        java.lang.String stringsSiginPasswordPlaceholderGetString = null;

        // 0x5 is the colors bit plus the full-refresh bit. For example, after only setColors the
        // mask is 0x1: 0x1 & 0x5 is nonzero, so colors are read, while 0x1 & 0x6 is zero, so
        // strings are skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // When colors is null, both colors stay 0, which the views then receive as fully
                // transparent.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    colorsTextColorTertiaryColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondaryColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // When strings is null, every text stays null and is still written, which clears
                // the hints and labels.
                if (strings != null) {
                    // read strings.getString("sigin_email_placeholder", getRoot().getContext())
                    stringsEmailPlaceholderGetString = strings.getString("sigin_email_placeholder", getRoot().getContext());
                    // read strings.getString("signin_reset_password", getRoot().getContext())
                    stringsSignupResetPasswordGetString = strings.getString("signin_reset_password", getRoot().getContext());
                    // read strings.getString("signin_description", getRoot().getContext())
                    stringsSignupDescriptionGetString = strings.getString("signin_description", getRoot().getContext());
                    // read strings.getString("signin_registration", getRoot().getContext())
                    stringsSignupRegistrationGetString = strings.getString("signin_registration", getRoot().getContext());
                    // read strings.getString("signin_button", getRoot().getContext())
                    stringsSignupButtonGetString = strings.getString("signin_button", getRoot().getContext());
                    // read strings.getString("sigin_password_placeholder", getRoot().getContext())
                    stringsSiginPasswordPlaceholderGetString = strings.getString("sigin_password_placeholder", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // In both inputs, entered text uses the secondary color and hints use the tertiary
            // color.
            this.emailSigninEmailInput.setTextColor(colorsTextColorSecondaryColor);
            this.emailSigninEmailInput.setHintTextColor(colorsTextColorTertiaryColor);
            this.emailSigninPasswordInput.setTextColor(colorsTextColorSecondaryColor);
            this.emailSigninPasswordInput.setHintTextColor(colorsTextColorTertiaryColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.emailSigninEmailInput.setHint(stringsEmailPlaceholderGetString);
            this.emailSigninPasswordInput.setHint(stringsSiginPasswordPlaceholderGetString);
            // The adapter skips the write when the new text matches what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailSigninRegistrationButton, stringsSignupRegistrationGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailSigninResetPasswordButton, stringsSignupResetPasswordGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailSigninSubmitButton, stringsSignupButtonGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringsSignupDescriptionGetString);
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
