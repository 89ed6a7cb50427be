/*
 * Binds the customer-info form's views to a Colors theme and a LocalizableStrings table. The
 * constructor casts 25 views out of the bindings array for the base constructor and keeps the
 * LinearLayout at slot 3 as rootLayout. It then stores this binding on the root view and marks
 * everything dirty. setColors, setStrings and the change callback j only set bits in mDirtyFlags
 * under the instance lock. d snapshots and clears those bits, then reapplies just the flagged
 * groups: theme colors to text, hints, the button and the background, and strings to the button
 * and footer hint.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class CustomerInfoBinding extends FormBindingBase{
    
    /**
     * Layout ids here are given slots 27 through 40. That is past the 0–26 range the constructor
     * casts, so no field or binding in this class refers to those views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 means colors changed, 0x2 means strings changed, and 0x4 means rebind everything
     * (the "null" entry in the flag map). The constructor overwrites the -1L start value with 0x4.
     * Every read and write is done inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.customer_info_toolbar, 27);
        VIEWS_WITH_IDS.put(R.id.customer_info_close_button, 28);
        VIEWS_WITH_IDS.put(R.id.customer_info_scroll, 29);
        VIEWS_WITH_IDS.put(R.id.customer_info_last_name, 30);
        VIEWS_WITH_IDS.put(R.id.customer_info_first_name, 31);
        VIEWS_WITH_IDS.put(R.id.customer_info_last_name_kana, 32);
        VIEWS_WITH_IDS.put(R.id.customer_info_first_name_kana, 33);
        VIEWS_WITH_IDS.put(R.id.customer_info_email, 34);
        VIEWS_WITH_IDS.put(R.id.customer_info_address_container, 35);
        VIEWS_WITH_IDS.put(R.id.customer_info_postal_code, 36);
        VIEWS_WITH_IDS.put(R.id.customer_info_state, 37);
        VIEWS_WITH_IDS.put(R.id.customer_info_city, 38);
        VIEWS_WITH_IDS.put(R.id.customer_info_line1, 39);
        VIEWS_WITH_IDS.put(R.id.customer_info_line2, 40);
    }
    
    public CustomerInfoBinding(View view) {
        // 41 is one more than the highest slot, 40, in VIEWS_WITH_IDS.
        this(view, r4.i_2.h(view, 41, VIEWS_WITH_IDS));
    }
    private CustomerInfoBinding(View view, Object[] bindings) {
        // The casts are positional, so the base constructor's parameter order decides which field
        // each slot becomes. Because TextInputEditText and TextView slots alternate, swapping two
        // of the same type still compiles but binds the wrong view.
        super(view
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on every bound view, including the untyped outer layout at slot 0. The
        // root view then stores this binding under R.id.dataBinding so it can be reached from the
        // view.
        this.nameInput.setTag(null);
        this.nameLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLabel.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLabel.setTag(null);
        this.addressInput.setTag(null);
        this.addressLabel.setTag(null);
        this.cityInput.setTag(null);
        this.cityLabel.setTag(null);
        this.zipInput.setTag(null);
        this.zipLabel.setTag(null);
        this.stateInput.setTag(null);
        this.stateLabel.setTag(null);
        this.countryInput.setTag(null);
        this.countryLabel.setTag(null);
        this.noteLabel.setTag(null);
        this.noteInput.setTag(null);
        this.taxLabel.setTag(null);
        this.taxInput.setTag(null);
        this.extraLabel.setTag(null);
        this.submitButton.setTag(null);
        this.extraInput.setTag(null);
        this.footerLabel.setTag(null);
        this.footerHint.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // rootLayout is slot 3, not slot 0. Slot 0 is only untagged, while slot 3 is the view that
        // receives the secondaryGroupedBackground color in d.
        this.rootLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Setting exactly 0x4 makes the first d pass run both groups, because 0x4 lies inside both
        // masks 0x5 and 0x6.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when the flagged model is null. A null colors
        // leaves every color int at 0, and a null strings passes null texts.
        int colorsCTextColorSecondary = 0;
        int colorsCTextColorQuarternary = 0;
        // The fields are copied to locals once, so every read in this pass uses the same instance
        // even if a setter replaces the field meanwhile.
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsCCustomerInfoTitleStringsCCustomerInfoSel = null;
        int secondaryGroupedBackgroundFromColorsC = 0;
        int colorsCColorPrimary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        java.lang.String stringsCCustomerInfoSaveInverseStr = null;

        // 0x5 is the colors bit plus the rebind-all bit. After only setColors, dirty is 0x1: 0x1 &
        // 0x5 is nonzero, so colors run, and 0x1 & 0x6 is 0, so strings are skipped. Right after
        // construction, dirty is 0x4 and both groups run.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.c(e.getContext(),"textColorSecondary")
                    colorsCTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
                    // read colors.c(e.getContext(),"textColorQuarternary")
                    colorsCTextColorQuarternary = colors.c(e.getContext(), "textColorQuarternary");
                    // read colors.c(e.getContext(),"colorPrimary")
                    colorsCColorPrimary = colors.c(e.getContext(), "colorPrimary");
                    // read colors.c(e.getContext(),"secondaryGroupedBackground")
                    secondaryGroupedBackgroundFromColorsC = colors.c(e.getContext(), "secondaryGroupedBackground");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.c(e.getContext(),"customer_info_title")
                    stringsCCustomerInfoTitleStringsCCustomerInfoSel = strings.c(e.getContext(), "customer_info_title");
                    // read strings.c(e.getContext(),"customer_info_save")
                    stringsCCustomerInfoSaveInverseStr = strings.c(e.getContext(), "customer_info_save");
                }
        }
        // Uses the same mask as the read block, so views are written exactly when values were
        // recomputed. Secondary text color goes to every input, label and both footer texts, the
        // quarternary color to input hints only, colorPrimary to the submit button, and the
        // grouped background to rootLayout.
        if ((dirtyFlags & 0x5L) != 0) {

            this.nameInput.setTextColor(colorsCTextColorSecondary);
            this.nameInput.setHintTextColor(colorsCTextColorQuarternary);
            this.nameLabel.setTextColor(colorsCTextColorSecondary);
            this.emailInput.setTextColor(colorsCTextColorSecondary);
            this.emailInput.setHintTextColor(colorsCTextColorQuarternary);
            this.emailLabel.setTextColor(colorsCTextColorSecondary);
            this.phoneInput.setTextColor(colorsCTextColorSecondary);
            this.phoneInput.setHintTextColor(colorsCTextColorQuarternary);
            this.phoneLabel.setTextColor(colorsCTextColorSecondary);
            this.addressInput.setTextColor(colorsCTextColorSecondary);
            this.addressInput.setHintTextColor(colorsCTextColorQuarternary);
            this.addressLabel.setTextColor(colorsCTextColorSecondary);
            this.cityInput.setTextColor(colorsCTextColorSecondary);
            this.cityInput.setHintTextColor(colorsCTextColorQuarternary);
            this.cityLabel.setTextColor(colorsCTextColorSecondary);
            this.zipInput.setTextColor(colorsCTextColorSecondary);
            this.zipInput.setHintTextColor(colorsCTextColorQuarternary);
            this.zipLabel.setTextColor(colorsCTextColorSecondary);
            this.stateInput.setTextColor(colorsCTextColorSecondary);
            this.stateInput.setHintTextColor(colorsCTextColorQuarternary);
            this.stateLabel.setTextColor(colorsCTextColorSecondary);
            this.countryInput.setTextColor(colorsCTextColorSecondary);
            this.countryInput.setHintTextColor(colorsCTextColorQuarternary);
            this.countryLabel.setTextColor(colorsCTextColorSecondary);
            this.noteLabel.setTextColor(colorsCTextColorSecondary);
            this.noteInput.setTextColor(colorsCTextColorSecondary);
            this.noteInput.setHintTextColor(colorsCTextColorQuarternary);
            this.taxLabel.setTextColor(colorsCTextColorSecondary);
            this.taxInput.setTextColor(colorsCTextColorSecondary);
            this.taxInput.setHintTextColor(colorsCTextColorQuarternary);
            this.extraLabel.setTextColor(colorsCTextColorSecondary);
            this.submitButton.setTextColor(colorsCColorPrimary);
            this.extraInput.setTextColor(colorsCTextColorSecondary);
            this.extraInput.setHintTextColor(colorsCTextColorQuarternary);
            this.footerLabel.setTextColor(colorsCTextColorSecondary);
            this.footerHint.setTextColor(colorsCTextColorSecondary);

            ViewBackgroundAdapter.setBackgroundColor(secondaryGroupedBackgroundFromColorsC, this.rootLayout);
        }
        // The save text goes to submitButton and the title text to footerHint, both through
        // s4.a_2.a.
        if ((dirtyFlags & 0x6L) != 0) {

            s4.a_2.a(this.submitButton, stringsCCustomerInfoSaveInverseStr);
            s4.a_2.a(this.footerHint, stringsCCustomerInfoTitleStringsCCustomerInfoSel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
