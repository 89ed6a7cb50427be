/*
 * Binds a confirm-send button to a Colors palette and LocalizableStrings. setColors, setStrings
 * and j raise bits in mDirtyFlags: 0x1 for colors and 0x2 for strings, while the constructor sets
 * 0x4 once. d snapshots and clears the bits under the lock, then applies only the parts whose bits
 * were set. f reports whether any bit is still pending.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import app.binding3.strings.TextViewBindingAdapters;
import app.binding3.text.ViewBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import r4.i_2;

public final class ButtonConfirmSendBinding extends ButtonStringsBinding {

    public long mDirtyFlags = -1L;

    public ButtonConfirmSendBinding(View dataBindingComponent) {
        this(dataBindingComponent, i_2.h(dataBindingComponent, 2, null));
    }

    private ButtonConfirmSendBinding(View dataBindingComponent, Object[] dataBindings) {
        super(dataBindingComponent, (MaterialButton) dataBindings[1]);

        ((FrameLayout) dataBindings[0]).setTag(null);
        button.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 matches both masks in d (0x5 and 0x6), so the first pass applies the label, the
            // text colour and the tint even before any setter runs.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsColorPrimaryPrimaryTextColor = 0;
        int colorsColorPrimaryPrimaryColor = 0;
        java.lang.String stringsMedicalQuestionnaireConfirmSendButtonLabel = null;
        final Colors colors = this.colors;
        final LocalizableStrings strings = this.strings;

        // 0x5 is the colors bit plus the initial bit. With a null palette both ints stay 0 and are
        // still applied below, because the apply step checks only the flag.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            colorsColorPrimaryPrimaryTextColor = colors.c(e.getContext(), "textColorPrimary");
            colorsColorPrimaryPrimaryColor = colors.c(e.getContext(), "colorPrimary");
        }

        // 0x6 is the strings bit plus the initial bit. With a null strings model the label stays
        // null and setText still receives it.
        if ((dirtyFlags & 0x6L) != 0 && strings != null) {
            stringsMedicalQuestionnaireConfirmSendButtonLabel = strings.c(e.getContext(), "medical_questionnaire_confirm_send");
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapters.setText(button, stringsMedicalQuestionnaireConfirmSendButtonLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            button.setTextColor(colorsColorPrimaryPrimaryTextColor);
            ViewBindingAdapters.setTintColor(button, colorsColorPrimaryPrimaryColor);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 goes to onColorsChanged and local field 1 raises 0x2. Only fieldId 0 raises a
     * bit, and any other local field returns false.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings changedStrings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors changedColors = (Colors) object;
        return onColorsChanged(fieldId);
    }

    /**
     * The palette is stored before the bit is raised, so the next d reads the new value. Index 0
     * is the number j treats as colors, and setStrings follows the same order with index 1 and bit
     * 0x2.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
