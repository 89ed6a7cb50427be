/*
 * Binds colors and localized strings onto a verification form: a title, subtitle, label, input
 * field and action button inside a container. The setters and the change callback j set bits 0x1
 * (colors) and 0x2 (strings) under the instance lock, and the constructor seeds 0x4. d() snapshots
 * and clears them, resolves the groups whose masks match, writes texts for mask 6 and colors for
 * mask 5. f() reports pending bits.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import viewbackground.ViewBackgroundAdapter;
import viewstyle.ViewBindingAdapters;

public final class UserVerificationBinding extends PaymentFormBinding {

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
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorQuarternary = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        LocalizableStrings strings = this.strings;
        String stringsUserVerificationIdentifier = null;
        String stringsUserVerificationButton = null;
        // Mask 5 is colors plus initial, and mask 6 is strings plus initial. After setColors alone
        // the flags are 1: 1&5 is 1, so six colors are read, while 1&6 is 0, so both texts are
        // left alone.
        if ((dirtyFlags & 5L) != 0) {
            if (colors != null) {
                colorsGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
                colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                colorsTextColorQuarternary = colors.getColor(e.getContext(), "textColorQuarternary");
                colorsColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
                colorsTextColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // Only two string keys are read, so subtitleView and labelView receive colors from
            // this class but no text.
            if (strings != null) {
                stringsUserVerificationIdentifier = strings.getString(e.getContext(), "user_verification_identifier");
                stringsUserVerificationButton = strings.getString(e.getContext(), "user_verification_button");
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, stringsUserVerificationButton);
            TextViewBindingAdapter.setText(this.titleView, stringsUserVerificationIdentifier);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.actionButton.setTextColor(colorsTextColorPrimary);
            // The action button's text uses textColorPrimary, while its icon is tinted
            // colorPrimary.
            ViewBindingAdapters.setIconTint(this.actionButton, colorsColorPrimary);
            ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.containerLayout);
            // labelView is tinted with secondaryGroupedBackground, distinct from the container's
            // groupedBackground.
            ViewBindingAdapters.setTint(colorsSecondaryGroupedBackground, this.labelView);
            this.labelView.setTextColor(colorsTextColorSecondary);
            this.inputField.setTextColor(colorsTextColorSecondary);
            this.inputField.setHintTextColor(colorsTextColorQuarternary);
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.subtitleView.setTextColor(colorsTextColorSecondary);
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
        // Bit 0x1 is set under the same lock as d()'s snapshot, so it is never lost between a
        // snapshot and a reset.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Follows the same order as setColors, with local field 1 and bit 0x2. A later null
        // strings object makes the next d() write null texts.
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
        // Two ids are paired with slots 6 and 7, which the constructor casts to TextInputLayout
        // and View.
        viewIdMap.put(R.id.user_verification_text_input, 6);
        viewIdMap.put(R.id.user_verification_space, 7);
    }


    public UserVerificationBinding(View root) {
        this(root, r4.i_2.h(root, 8, viewIdMap));
    }

    // takes the views mapped once by the public constructor
    private UserVerificationBinding(View root, Object[] bindings) {
        // Slots 5, 0, 1, 3, 2 and 4 go to the parent in that order. A view of another type at any
        // slot throws ClassCastException.
        super(root, (MaterialButton) bindings[5],
                (LinearLayout) bindings[0],
                (TextView) bindings[1],
                (TextInputEditText) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]);

        // hierarchy
        View userVerificationSpace = (View) bindings[7];
        TextInputLayout userVerificationTextInput = (TextInputLayout) bindings[6];
        this.actionButton.setTag(null);
        this.containerLayout.setTag(null);
        this.labelView.setTag(null);
        this.inputField.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeding 0x4 makes masks 5 and 6 both match on the first d(), so colors and texts are
            // applied even when neither setter has run.
            dirtyFlags = 0x4L;
        }
        k();
    }
}
