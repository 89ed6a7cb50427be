/*
 * Connects the registration view tree to a Colors source and repaints the tree when that source
 * changes. The public constructor walks the root with mapBindings into a 40-slot array. The
 * private constructor casts those slots into the base fields and three container views, then
 * invalidateAll schedules the first pass. State lives in mDirtyFlags, a bitmask guarded by
 * synchronized(this): setColors and colors events set 0x1, invalidateAll sets 0x4, and strings
 * events set 0x2. executeBindings takes and clears the mask and, when 0x1 or 0x4 is set, applies
 * four named colors to backgrounds, text and hints.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentUserRegistrationBindingImpl extends FragmentUserRegistrationBinding {

    /**
     * There are no include tags, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 26 to 39 for views found by id. Slots 0 to 25 go to views the layout
     * tags for binding, which are the ones whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.user_registration_scroll lands in slot 26, which the private
        // constructor casts to NestedScrollView for userRegistrationScroll. A slot changed here
        // must also change there.
        sViewsWithIds.put(R.id.user_registration_scroll, 26);
        sViewsWithIds.put(R.id.user_registration_last_name, 27);
        sViewsWithIds.put(R.id.user_registration_first_name, 28);
        sViewsWithIds.put(R.id.user_registration_last_name_kana, 29);
        sViewsWithIds.put(R.id.user_registration_first_name_kana, 30);
        sViewsWithIds.put(R.id.user_registration_address_container, 31);
        sViewsWithIds.put(R.id.user_registration_postal_code, 32);
        sViewsWithIds.put(R.id.user_registration_state, 33);
        sViewsWithIds.put(R.id.user_registration_city, 34);
        sViewsWithIds.put(R.id.user_registration_line1, 35);
        sViewsWithIds.put(R.id.user_registration_line2, 36);
        sViewsWithIds.put(R.id.user_registration_email_subscription_status, 37);
        sViewsWithIds.put(R.id.user_registration_email_subscription_status_switch, 38);
        sViewsWithIds.put(R.id.user_registration_send_button, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 container. Like the root in slot 0, it gets the secondaryGroupedBackground color as
     * its background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slot 25 container, whose background is the tabBarBackground color.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView25;

    /**
     * 40 is the array size and must exceed the highest slot used, 39; a smaller count would put
     * bindings[39], the send button, out of range.
     */
    public FragmentUserRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in base-constructor parameter order: bindings[31] becomes the address
     * container and bindings[19] the city input. A slot holding another view type fails with
     * ClassCastException. The 2 is the local field count for ids 0 and 1, which onFieldChange
     * handles.
     */
    private FragmentUserRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping, now that the view sits in
        // its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView25 = (android.widget.FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.userRegistrationCityTextfieldInput.setTag(null);
        this.userRegistrationCityTextfieldLabel.setTag(null);
        this.userRegistrationEmailSubscriptionStatusLabel.setTag(null);
        this.userRegistrationEmailTextfieldInput.setTag(null);
        this.userRegistrationEmailTextfieldLabel.setTag(null);
        this.userRegistrationFirstNameKanaTextfieldInput.setTag(null);
        this.userRegistrationFirstNameKanaTextfieldLabel.setTag(null);
        this.userRegistrationFirstNameTextfieldInput.setTag(null);
        this.userRegistrationFirstNameTextfieldLabel.setTag(null);
        this.userRegistrationLastNameKanaTextfieldInput.setTag(null);
        this.userRegistrationLastNameKanaTextfieldLabel.setTag(null);
        this.userRegistrationLastNameTextfieldInput.setTag(null);
        this.userRegistrationLastNameTextfieldLabel.setTag(null);
        this.userRegistrationLine1TextfieldInput.setTag(null);
        this.userRegistrationLine1TextfieldLabel.setTag(null);
        this.userRegistrationLine2TextfieldInput.setTag(null);
        this.userRegistrationLine2TextfieldLabel.setTag(null);
        this.userRegistrationPhoneNumberTextfieldInput.setTag(null);
        this.userRegistrationPhoneNumberTextfieldLabel.setTag(null);
        this.userRegistrationPostalCodeTextfieldInput.setTag(null);
        this.userRegistrationPostalCodeTextfieldLabel.setTag(null);
        this.userRegistrationStateTextfieldInput.setTag(null);
        this.userRegistrationStateTextfieldLabel.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns this instance.
        setRootTag(root);
        // Forces a first pass even if setColors is never called. With colors still null every
        // color is 0, so backgrounds and text get color 0.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, which replaces any pending 0x1 or 0x2 bit with 0x4 alone. Because
     * 0x4 lies inside the 0x5 mask, colors are still reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, even when only 0x2 is set. executeBindings zeroes the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by BR ids. It returns false for any other id, so callers can tell
     * the layout lacks that variable; a value of the wrong type throws ClassCastException at the
     * cast.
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

    /**
     * updateRegistration(0, ...) moves the change listener to the new object at local field 0 if
     * that object is observable, so its events reach onFieldChange. The field is stored before the
     * rebind is requested, so executeBindings reads the new value.
     */
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    /**
     * Stores the value that getStrings returns.
     */
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    /**
     * Routes change events by local field id. Returning true means a bit was set and a rebind is
     * needed; unknown ids return false.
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
    /**
     * Only BR._all, a change of the whole object, marks colors dirty. An event for any single
     * property returns false and triggers no rebind.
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
    /**
     * Sets 0x2, which the 0x5 mask in executeBindings does not include, so this alone repaints
     * nothing.
     */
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
        // Copies and clears under the lock. A change arriving during the pass then sets fresh bits
        // for another pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four lookups use the same object even if setColors runs in the
        // meantime.
        com.solbevia.fespli.model.Colors colors = mColors;
        // These stay 0 when colors is null.
        int colorN1 = 0;
        int colorN2 = 0;
        int colorN3 = 0;
        int colorN4 = 0;

        // 0x5 combines the colors bit 0x1 and the invalidateAll bit 0x4. After setColors,
        // dirtyFlags is 0x1 and 0x1 & 0x5 = 0x1, so colors are read; with only 0x2 set, 0x2 & 0x5
        // = 0 and the pass skips.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each lookup takes the root's context and a color key, and these four keys feed
                // every view below.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    colorN1 = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorQuarternary")
                    colorN2 = colors.getColor(getRoot().getContext(), "textColorQuarternary");
                    // read colors.getColor(getRoot().getContext(), "tabBarBackground")
                    colorN3 = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorN4 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // Repeats the 0x5 test to apply what was read. convertColorToDrawable wraps an int in a
        // ColorDrawable for the three container backgrounds.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorN1));
            ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorN1));
            ViewBindingAdapter.setBackground(this.mboundView25, androidx.databinding.adapters.Converters.convertColorToDrawable(colorN3));
            // Each of the eleven inputs takes colorN4 for text and colorN2 for hints, and every
            // label, including the subscription label, takes colorN4.
            this.userRegistrationCityTextfieldInput.setTextColor(colorN4);
            this.userRegistrationCityTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationCityTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationEmailSubscriptionStatusLabel.setTextColor(colorN4);
            this.userRegistrationEmailTextfieldInput.setTextColor(colorN4);
            this.userRegistrationEmailTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationEmailTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationFirstNameKanaTextfieldInput.setTextColor(colorN4);
            this.userRegistrationFirstNameKanaTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationFirstNameKanaTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationFirstNameTextfieldInput.setTextColor(colorN4);
            this.userRegistrationFirstNameTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationFirstNameTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationLastNameKanaTextfieldInput.setTextColor(colorN4);
            this.userRegistrationLastNameKanaTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationLastNameKanaTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationLastNameTextfieldInput.setTextColor(colorN4);
            this.userRegistrationLastNameTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationLastNameTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationLine1TextfieldInput.setTextColor(colorN4);
            this.userRegistrationLine1TextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationLine1TextfieldLabel.setTextColor(colorN4);
            this.userRegistrationLine2TextfieldInput.setTextColor(colorN4);
            this.userRegistrationLine2TextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationLine2TextfieldLabel.setTextColor(colorN4);
            this.userRegistrationPhoneNumberTextfieldInput.setTextColor(colorN4);
            this.userRegistrationPhoneNumberTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationPhoneNumberTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationPostalCodeTextfieldInput.setTextColor(colorN4);
            this.userRegistrationPostalCodeTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationPostalCodeTextfieldLabel.setTextColor(colorN4);
            this.userRegistrationStateTextfieldInput.setTextColor(colorN4);
            this.userRegistrationStateTextfieldInput.setHintTextColor(colorN2);
            this.userRegistrationStateTextfieldLabel.setTextColor(colorN4);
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
