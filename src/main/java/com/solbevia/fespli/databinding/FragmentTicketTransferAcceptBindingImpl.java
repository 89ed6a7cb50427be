/*
 * Maps the views of fragment_ticket_transfer_accept into fields, then pushes theme colors and
 * localized button labels into them. setColors and setStrings, whether called directly or through
 * setVariable, store the object, subscribe to its change notifications, set one bit in mDirtyFlags
 * and request a rebind. When executeBindings runs, it copies and clears the flags under the lock,
 * reads values from the current Colors and LocalizableStrings, and applies only the groups whose
 * bits are set. Colors are watched on local field slot 0 and strings on slot 1, so an _all
 * notification from either object marks its group dirty through onFieldChange. The constructor
 * ends with invalidateAll, so the first pass applies both groups.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentTicketTransferAcceptBindingImpl extends FragmentTicketTransferAcceptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ticket icon carries no binding expression and so is located by its view id;
        // mapBindings stores it at index 9 of the bindings array, after the tagged views at
        // indexes 0 through 8.
        sViewsWithIds.put(R.id.ticket_transfer_accept_ticket_icon, 9);
    }
    /**
     * The root layout and mboundView2 have no public field in the base class but are still held
     * here; mboundView2 gets its background color in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentTicketTransferAcceptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and returns an array of 10 views, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTicketTransferAcceptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots and matches the ids 0 and 1 used by
        // updateRegistration. Indexes map to base fields: 6 accept button, 5 container, 3
        // description, 7 registration button, 8 sign-in button, 9 icon, 4 title, 1 toolbar.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view. The icon is skipped
        // because it was found by id, not by tag.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.ticketTransferAcceptAcceptButton.setTag(null);
        this.ticketTransferAcceptButtonContainer.setTag(null);
        this.ticketTransferAcceptDescription.setTag(null);
        this.ticketTransferAcceptRegistrationButton.setTag(null);
        this.ticketTransferAcceptSigninButton.setTag(null);
        this.ticketTransferAcceptTicketTitle.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it
        // instead of mapping again.
        setRootTag(root);
        // Runs last, so the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 passes both masks in executeBindings (0x4 & 0x5
                // and 0x4 & 0x6 are nonzero), so colors and strings are both applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first executeBindings this is true, both from the initial all-ones value
            // and from the 0x4 set in the constructor.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so callers can tell the value was
        // ignored. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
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
        // Moves the slot 0 listener from the previous Colors to this one, so its later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x1 selects the color group in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding see a colors change; requestRebind schedules executeBindings
        // rather than running it here.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Slot 1 belongs to strings, so notifications from this object reach onChangeStrings.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            // Bit 0x2 selects the string group in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other slot returns false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) is acted on. Returning true makes the base class
        // request a rebind; single-property notifications return false and leave the views as they
        // are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Same rule as for colors, marking bit 0x2 instead.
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
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets new bits and triggers another pass, instead of having its bits wiped afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 and null, so with a null Colors every color applied below is 0, and
        // with null strings every button label is set to null.
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGroupedBackground = 0;
        java.lang.String stringsTicketTransferAcceptButton = null;
        int colorsTextColorTertiary = 0;
        int colorsNavigationBarBackground = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsTicketTransferAcceptRegistrationButton = null;
        java.lang.String stringsTicketTransferAcceptSigninButton = null;

        // 0x5 is the colors bit 0x1 plus the full-invalidate bit 0x4. For example, after only
        // setStrings the flags are 0x2, 0x2 & 0x5 is 0, and all color lookups are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each color is fetched by key using the root view's Context; the lookups finish
                // before any view is touched.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(getRoot().getContext(), "navigationBarBackground")
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(getRoot().getContext(), "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(getRoot().getContext(), "tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is the strings bit 0x2 plus the full-invalidate bit 0x4. After only setColors the
        // flags are 0x1, so the label lookups are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // Only the three button labels come from strings; the description and title text
                // are not set by this binding.
                if (strings != null) {
                    // read strings.getString("ticket_transfer_accept_registration_button", getRoot().getContext())
                    stringsTicketTransferAcceptRegistrationButton = strings.getString("ticket_transfer_accept_registration_button", getRoot().getContext());
                    // read strings.getString("ticket_transfer_accept_button", getRoot().getContext())
                    stringsTicketTransferAcceptButton = strings.getString("ticket_transfer_accept_button", getRoot().getContext());
                    // read strings.getString("ticket_transfer_accept_signin_button", getRoot().getContext())
                    stringsTicketTransferAcceptSigninButton = strings.getString("ticket_transfer_accept_signin_button", getRoot().getContext());
                }
        }
        // Same mask as the lookup block, so the views receive exactly the values read above.
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the color int in a ColorDrawable, which becomes the
            // view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
            // The accept and registration buttons share textColorPrimary and colorPrimary, while
            // the sign-in button uses textColorTertiary.
            this.ticketTransferAcceptAcceptButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketTransferAcceptAcceptButton, colorsColorPrimary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketTransferAcceptButtonContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.ticketTransferAcceptDescription, colorsSecondaryGroupedBackground);
            this.ticketTransferAcceptDescription.setTextColor(colorsTextColorSecondary);
            this.ticketTransferAcceptRegistrationButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketTransferAcceptRegistrationButton, colorsColorPrimary);
            this.ticketTransferAcceptSigninButton.setTextColor(colorsTextColorTertiary);
            this.ticketTransferAcceptTicketTitle.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
        }
        // Applied only when the string bit or the full-invalidate bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketTransferAcceptAcceptButton, stringsTicketTransferAcceptButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketTransferAcceptRegistrationButton, stringsTicketTransferAcceptRegistrationButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketTransferAcceptSigninButton, stringsTicketTransferAcceptSigninButton);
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
