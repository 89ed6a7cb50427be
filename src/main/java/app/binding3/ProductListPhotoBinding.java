/*
 * Pushes theme colors and localized strings onto a product list photo layout. The layout is made
 * of an alert text, a tinted text, title, registration and sign-in buttons, and number, detail,
 * price and footer texts. The views arrive ready-made through the constructor rather than being
 * looked up. setColors and color-change callbacks set bit 0x1, and setStrings and string-change
 * callbacks set 0x2. d() takes and clears the bits, applies colors on mask 0x5 and strings on mask
 * 0x6, and f() reports any bits left set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class ProductListPhotoBinding extends ProductListPhotoBindingBase {
    /**
     * Has no initializer and the constructor sets no bit, so it starts at 0: f() returns false and
     * d() applies nothing until a setter or callback runs.
     */
    public long dirtyFlags;

    public ProductListPhotoBinding(View root, AppCompatTextView alertText, TextView tintedView, com.google.android.material.button.MaterialButton titleButton, LinearLayout containerLayout, TextView numberText, TextView detailText, TextView priceText, com.google.android.material.button.MaterialButton registrationButton, com.google.android.material.button.MaterialButton signInButton, TextView footerText) {
        super(root, alertText, tintedView, titleButton, containerLayout, numberText, detailText, priceText, registrationButton, signInButton, footerText);
    }

    @Override
    public final void d() {
        // Example: setStrings alone leaves 0x2; 0x2 & 0x5 is 0, so colors are skipped, and 0x2 &
        // 0x6 is 2, so the five texts are set. Bit 0x4 would pass both masks, but nothing here
        // sets it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        LocalizableStrings stringsProperty = strings;
        // requested color if the argument is not null
        int androidColorColorLink = 0;
        int androidColorWindowBackgroundTint = 0;
        int androidColorTextColorTertiary = 0;
        int androidColorColorAlert = 0;
        int androidColorColorPrimary = 0;
        int androidColorTextColorPrimary = 0;
        int androidColorTextColorSecondary = 0;
        if(((dirtyFlags & 0x5) != 0)) {
            // With no Colors object every color remains 0 and is still applied, so the views get
            // the transparent color int.
            if(colorsProperty != null) {
                // read colorsProperty.colorLink
                androidColorColorLink = colorsProperty.getColor(e.getContext(), "colorLink");
                // read colorsProperty.windowBackgroundTint
                androidColorWindowBackgroundTint = colorsProperty.getColor(e.getContext(), "windowBackgroundTint");
                // read colorsProperty.textColorTertiary
                androidColorTextColorTertiary = colorsProperty.getColor(e.getContext(), "textColorTertiary");
                // read colorsProperty.colorAlert
                androidColorColorAlert = colorsProperty.getColor(e.getContext(), "colorAlert");
                // read colorsProperty.colorPrimary
                androidColorColorPrimary = colorsProperty.getColor(e.getContext(), "colorPrimary");
                // read colorsProperty.textColorPrimary
                androidColorTextColorPrimary = colorsProperty.getColor(e.getContext(), "textColorPrimary");
                // read colorsProperty.textColorSecondary
                androidColorTextColorSecondary = colorsProperty.getColor(e.getContext(), "textColorSecondary");
            }
        }
        // strings if the argument is not null
        String stringsPropertyProductListPhotoTitle = null;
        String stringsPropertyVelsaRixRegistrationButton = null;
        String stringsPropertyVelsaRixPrice = null;
        String stringsPropertyVelsaRixSigninButton = null;
        String stringsPropertyVelsaRixNumber = null;
        if(((dirtyFlags & 0x6) != 0)) {
            // A null LocalizableStrings object leaves all five strings null, and the setText
            // adapter then receives null.
            if(stringsProperty != null) {
                // read strings.product_list_photo_title
                stringsPropertyProductListPhotoTitle = stringsProperty.getString(e.getContext(), "product_list_photo_title");
                // read strings.photo_cart_registration_button
                stringsPropertyVelsaRixRegistrationButton = stringsProperty.getString(e.getContext(), "photo_cart_registration_button");
                // read strings.photo_cart_price
                stringsPropertyVelsaRixPrice = stringsProperty.getString(e.getContext(), "photo_cart_price");
                // read strings.photo_cart_signin_button
                stringsPropertyVelsaRixSigninButton = stringsProperty.getString(e.getContext(), "photo_cart_signin_button");
                // read strings.photo_cart_number
                stringsPropertyVelsaRixNumber = stringsProperty.getString(e.getContext(), "photo_cart_number");
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.alertText.setTextColor(androidColorColorAlert);
            // tintedView gets both a background tint from windowBackgroundTint and the secondary
            // text color.
            app.binding.text.ViewBindingAdapters.setBackgroundTint(androidColorWindowBackgroundTint, this.tintedView);
            this.tintedView.setTextColor(androidColorTextColorSecondary);
            // The title button uses colorLink for both its tint and its text.
            app.binding.text.ViewBindingAdapters.setTint(this.titleButton, androidColorColorLink);
            this.titleButton.setTextColor(androidColorColorLink);
            this.numberText.setTextColor(androidColorTextColorSecondary);
            this.detailText.setTextColor(androidColorTextColorSecondary);
            this.priceText.setTextColor(androidColorTextColorSecondary);
            // The registration button's text and icon take different colors: textColorPrimary and
            // colorPrimary.
            this.registrationButton.setTextColor(androidColorTextColorPrimary);
            app.binding.text.ViewBindingAdapters.setIconTint(this.registrationButton, androidColorColorPrimary);
            this.signInButton.setTextColor(androidColorTextColorTertiary);
            this.footerText.setTextColor(androidColorTextColorSecondary);
        }
        // Only five views take strings; alertText, tintedView, detailText and footerText keep
        // whatever text they already have.
        if ((dirtyFlags & 0x6) != 0) {
            app.binding3.strings.TextViewBindingAdapters.setText(this.titleButton, stringsPropertyProductListPhotoTitle);
            app.binding3.strings.TextViewBindingAdapters.setText(this.numberText, stringsPropertyVelsaRixNumber);
            app.binding3.strings.TextViewBindingAdapters.setText(this.priceText, stringsPropertyVelsaRixPrice);
            app.binding3.strings.TextViewBindingAdapters.setText(this.registrationButton, stringsPropertyVelsaRixRegistrationButton);
            app.binding3.strings.TextViewBindingAdapters.setText(this.signInButton, stringsPropertyVelsaRixSigninButton);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is Colors, which sets bit 0x1 through onChangeColors, and slot 1 is
        // LocalizableStrings, which sets bit 0x2. Only fieldId 0 counts, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    /**
     * Used by j() for slot 0; returns true only for fieldId 0, when it also sets 0x1.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
}
