/*
 * Binds a Colors object and a LocalizableStrings object onto a scrolling form, coloring its
 * buttons, texts and two input fields and filling six of them from ticket_registration_* string
 * keys. Pending work is a bit set: 0x1 for colors, 0x2 for strings, and 0x4 seeded by the
 * constructor for the first pass. The setters and the change callback j set bits under the
 * instance lock. d() snapshots and clears them, resolves only the groups whose masks match, then
 * writes colors and texts to the views. f() reports whether any bit remains.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import viewbackground.ViewBackgroundAdapter;
import viewstyle.ViewBindingAdapters;

public final class DrareLioBinding2 extends FormInputBinding {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsWindowBackgroundTint = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;
        LocalizableStrings strings = this.strings;
        String stringsDrareLioSendAuthCode = null;
        String stringsDrareLioNoTicketHelp = null;
        String stringsDrareLioPhoneNumberHelp = null;
        String stringsDrareLioPhoneNumberDescription = null;
        String stringsDrareLioReferenceNumber = null;
        String stringsDrareLioPhoneNumber = null;
        // Mask 5 is colors (0x1) plus initial (0x4), and mask 6 is strings (0x2) plus initial.
        // After only setStrings the flags are 0x2: 2&5 is 0, so colors are neither read nor
        // reapplied, while 2&6 is 2 and the texts update.
        if ((dirtyFlags & 5L) != 0) {
            // A null colors object leaves every color at 0, and those zeros are still written to
            // the views below whenever the mask matched.
            if (colors != null) {
                colorsWindowBackgroundTint = colors.getColor(e.getContext(), "windowBackgroundTint");
                colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
                colorsTextColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
                colorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                colorsColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // A null strings object leaves each text null, and the setText calls below then
            // receive null.
            if (strings != null) {
                stringsDrareLioSendAuthCode = strings.getString(e.getContext(), "ticket_registration_send_auth_code");
                stringsDrareLioNoTicketHelp = strings.getString(e.getContext(), "ticket_registration_no_ticket_help");
                stringsDrareLioPhoneNumberHelp = strings.getString(e.getContext(), "ticket_registration_phone_number_help");
                stringsDrareLioPhoneNumberDescription = strings.getString(e.getContext(), "ticket_registration_phone_number_description");
                stringsDrareLioReferenceNumber = strings.getString(e.getContext(), "ticket_registration_reference_number");
                stringsDrareLioPhoneNumber = strings.getString(e.getContext(), "ticket_registration_phone_number");
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            // Each colors pass replaces the scroll view background with a fresh ColorDrawable,
            // while the inner container gets the same windowBackground color through
            // ViewBackgroundAdapter.
            this.scrollView.setBackground(new ColorDrawable(colorsWindowBackground));
            ViewBackgroundAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            this.titleText.setTextColor(colorsTextColorSecondary);
            // titleView takes windowBackgroundTint as a tint and textColorSecondary as its text
            // color. Both input fields use the tertiary color for their hints.
            ViewBindingAdapters.setTint(colorsWindowBackgroundTint, this.titleView);
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.saveButton.setTextColor(colorsColorPrimary);
            this.labelView.setTextColor(colorsTextColorTertiary);
            this.inputField.setTextColor(colorsTextColorSecondary);
            this.inputField.setHintTextColor(colorsTextColorTertiary);
            this.cancelButton.setTextColor(colorsColorPrimary);
            this.secondInputField.setTextColor(colorsTextColorSecondary);
            this.secondInputField.setHintTextColor(colorsTextColorTertiary);
            this.hintView.setTextColor(colorsTextColorSecondary);
            this.confirmButton.setTextColor(colorsTextColorPrimary);
            // confirmButton pairs textColorPrimary text with a colorPrimary icon tint, whereas
            // saveButton and cancelButton use colorPrimary for their text.
            ViewBindingAdapters.setIconTint(this.confirmButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringsDrareLioPhoneNumber);
            TextViewBindingAdapter.setText(this.saveButton, stringsDrareLioNoTicketHelp);
            TextViewBindingAdapter.setText(this.labelView, stringsDrareLioPhoneNumberDescription);
            TextViewBindingAdapter.setText(this.cancelButton, stringsDrareLioPhoneNumberHelp);
            TextViewBindingAdapter.setText(this.hintView, stringsDrareLioReferenceNumber);
            TextViewBindingAdapter.setText(this.confirmButton, stringsDrareLioSendAuthCode);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Marks colors dirty with bit 0x1 when notified with fieldId 0. Any other fieldId returns
     * false.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // Setting the bit under the lock d() uses means a concurrent d() either snapshots it or
        // leaves it for the next pass.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Follows the same order as setColors, but with local field 1 and bit 0x2. Passing null
        // here makes the next d() write null texts.
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        c(5);
        super.k();
    }

    // views

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Pairs the text-input layout's id with slot 11 of the view array, which the constructor
        // reads as a TextInputLayout.
        viewIdMap.put(R.id.ticket_registration_reference_number_text_input, 11);
    }

    public final NestedScrollView scrollView;
    public final LinearLayout container;
    public final TextView titleText;

    public DrareLioBinding2(View root) {
        // Delegates with the array returned by r4.i_2.h for the root, 12 and viewIdMap, so the
        // private constructor can cast its slots.
        this(root, r4.i_2.h(root, 12, viewIdMap));
    }

    // takes the views mapped once by the public constructor
    private DrareLioBinding2(View root, Object[] bindings) {
        // Slots 2, 9, 7, 6, 8, 4, 3 and 10 go to the parent in that order. Slots 0, 1 and 5 are
        // kept here as scrollView, container and titleText. A view of another type at any slot
        // throws ClassCastException.
        super(root, (TextView) bindings[2],
                (MaterialButton) bindings[9],
                (TextView) bindings[7],
                (TextInputEditText) bindings[6],
                (MaterialButton) bindings[8],
                (TextInputEditText) bindings[4],
                (TextView) bindings[3],
                (MaterialButton) bindings[10]);

        // hierarchy
        TextInputLayout drareLioReferenceNumberTextInput = (TextInputLayout) bindings[11];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.titleView.setTag(null);
        this.saveButton.setTag(null);
        this.labelView.setTag(null);
        this.inputField.setTag(null);
        this.cancelButton.setTag(null);
        this.secondInputField.setTag(null);
        this.hintView.setTag(null);
        this.confirmButton.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeding only 0x4 matters because masks 5 and 6 both include it, so the first d()
            // resolves and applies colors and strings even before either setter has run.
            dirtyFlags = 0x4L;
        }
        k();
    }
}
