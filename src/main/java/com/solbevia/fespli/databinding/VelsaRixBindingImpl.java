/*
 * Concrete binding for photo_cart that writes Colors and LocalizableStrings values into the views.
 * Setting either variable registers it for change events, sets its dirty bit and requests a
 * rebind; a whole-object change reported through onFieldChange sets the same bit. executeBindings
 * takes and clears the flags in one locked step. It then looks up only the values whose bit, or
 * the full-bind bit, is set, and writes text colors, tints, backgrounds and texts.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class VelsaRixBindingImpl extends VelsaRixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is used: every view, the root included, is found through the binding tag the
        // layout gives it.
        sViewsWithIds = null;
    }

    // dirty flag bits: 0x1 colors, 0x2 strings, 0x4 initial full bind
    private long mDirtyFlags = -1L;

    public VelsaRixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots by tag number, and the constructor below maps them to
        // fields. Slot order is not field order: for example, the alert text is slot 5 and the
        // root container is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VelsaRixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for Colors and 1 for LocalizableStrings, matching the indices
        // used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Each view was found by its binding tag, so every tag is cleared once the fields hold the
        // views.
        this.velsaRixAlertText.setTag(null);
        this.velsaRixDescription.setTag(null);
        this.velsaRixInfoButton.setTag(null);
        this.velsaRixMessageContainer.setTag(null);
        this.velsaRixNumber.setTag(null);
        this.velsaRixNumberValue.setTag(null);
        this.velsaRixPrice.setTag(null);
        this.velsaRixRegistrationButton.setTag(null);
        this.velsaRixSigninButton.setTag(null);
        this.velsaRixTotalValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone, which both masks in executeBindings
                // include, so the next pass applies both colors and strings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves observation on slot 0 from the previous Colors to this one, so a whole-object
        // change on it reaches onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that colors changed, then schedules executeBindings.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Works like setColors, but on slot 1 and bit 0x2.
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
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all counts; returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals so every view in this pass uses the same Colors and
        // LocalizableStrings objects.
        Colors colors = mColors;
        LocalizableStrings strings = mStrings;
        // These stay 0 if colors is null, and a color int of 0 is fully transparent; the string
        // locals below stay null in the same way.
        int colorsColorLinkGetRootContextColorLinkColorsN = 0;
        int colorsWindowBackgroundTintGetRootContextWindowBackgroundTintColorsN = 0;
        int colorsTextColorTertiaryGetRootContextTextColorTertiaryColorsN = 0;
        int colorsColorAlertGetRootContextColorAlertColorsN = 0;
        int colorsColorPrimaryGetRootContextColorPrimaryColorsN = 0;
        String stringsProductListPhotoTitle = null;
        int colorsTextColorPrimaryGetRootContextTextColorPrimaryColorsN = 0;
        String stringsPhotoCartRegistrationButton = null;
        String stringsPhotoCartPrice = null;
        String stringsPhotoCartSigninButton = null;
        String stringsPhotoCartNumber = null;
        int colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN = 0;

        // 0x5 is the Colors bit plus the full-bind bit. After setStrings alone the flags are 0x2,
        // so 0x2 & 0x5 is 0 and no colors are looked up; after the constructor the flags are 0x4,
        // and both blocks run.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // Each color is looked up by name, using the root view's Context.
                    colorsColorLinkGetRootContextColorLinkColorsN = colors.getColor(getRoot().getContext(), "colorLink");
                    colorsWindowBackgroundTintGetRootContextWindowBackgroundTintColorsN = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsTextColorTertiaryGetRootContextTextColorTertiaryColorsN = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsColorAlertGetRootContextColorAlertColorsN = colors.getColor(getRoot().getContext(), "colorAlert");
                    colorsColorPrimaryGetRootContextColorPrimaryColorsN = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorPrimaryGetRootContextTextColorPrimaryColorsN = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is the strings bit plus the full-bind bit; a pass triggered only by setColors (flags
        // 0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    stringsProductListPhotoTitle = strings.getString("product_list_photo_title", getRoot().getContext());
                    stringsPhotoCartRegistrationButton = strings.getString("photo_cart_registration_button", getRoot().getContext());
                    stringsPhotoCartPrice = strings.getString("photo_cart_price", getRoot().getContext());
                    stringsPhotoCartSigninButton = strings.getString("photo_cart_signin_button", getRoot().getContext());
                    stringsPhotoCartNumber = strings.getString("photo_cart_number", getRoot().getContext());
                }
        }
        // Uses the same mask as the lookup, so views only receive colors computed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.velsaRixAlertText.setTextColor(colorsColorAlertGetRootContextColorAlertColorsN);
            // The secondary text color is shared by the description, number, number value, price
            // and total labels.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.velsaRixDescription, colorsWindowBackgroundTintGetRootContextWindowBackgroundTintColorsN);
            this.velsaRixDescription.setTextColor(colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN);
            // The info button uses the link color for both its icon tint and its text.
            com.solbevia.fespli.binding.ColorBindingAdapter.setIconTint(this.velsaRixInfoButton, colorsColorLinkGetRootContextColorLinkColorsN);
            this.velsaRixInfoButton.setTextColor(colorsColorLinkGetRootContextColorLinkColorsN);
            this.velsaRixNumber.setTextColor(colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN);
            this.velsaRixNumberValue.setTextColor(colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN);
            this.velsaRixPrice.setTextColor(colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN);
            this.velsaRixRegistrationButton.setTextColor(colorsTextColorPrimaryGetRootContextTextColorPrimaryColorsN);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.velsaRixRegistrationButton, colorsColorPrimaryGetRootContextColorPrimaryColorsN);
            this.velsaRixSigninButton.setTextColor(colorsTextColorTertiaryGetRootContextTextColorTertiaryColorsN);
            this.velsaRixTotalValue.setTextColor(colorsTextColorSecondaryGetRootContextTextColorSecondaryColorsN);
        }
        // Only five views get text from strings; the alert, description, number value and total
        // texts are not set here.
        if ((dirtyFlags & 0x6L) != 0) {

            // The info button's text comes from the product_list_photo_title key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.velsaRixInfoButton, stringsProductListPhotoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.velsaRixNumber, stringsPhotoCartNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.velsaRixPrice, stringsPhotoCartPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.velsaRixRegistrationButton, stringsPhotoCartRegistrationButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.velsaRixSigninButton, stringsPhotoCartSigninButton);
        }
    }
}
