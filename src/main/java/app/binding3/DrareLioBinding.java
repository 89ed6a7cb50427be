/*
 * Binds a form of a title, four text inputs and two buttons to a Colors object and a
 * LocalizableStrings object. Each setter stores its value, sets its own dirty bit and asks for a
 * rebind. onFieldChange sets the same bits when a registered object reports a change.
 * executeBindings takes and clears the bits under the lock, then reapplies only the group whose
 * bit, or the initial-bind bit, is set. Colors use registration slot 0 and strings use slot 1,
 * which is how onFieldChange tells them apart.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import databinding.BaseBinding;
import strings.TextBindingAdapter;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

public final class DrareLioBinding extends FormWithButtonsBinding {

    // bit 1: colors, bit 2: strings, bit 4: initial bind
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public DrareLioBinding(View root) {
        // Nine slots and no id map, unlike the sibling bindings that pass sViewsWithIds.
        this(root, BaseBinding.mapBindings(root, 9, null));
    }

    private DrareLioBinding(View root, Object[] bindings) {
        // Slots 2 through 8 become the title, four inputs and two buttons in the superclass; slot
        // 0 is the root frame and slot 1 the container.
        super(root, (TextView) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[5], (TextInputEditText) bindings[6], (MaterialButton) bindings[7],
                (MaterialButton) bindings[8]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 4 alone marks the first pass, and both masks below include it, so colors and strings
        // are applied once even if neither setter runs.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Mask 5 is colors plus initial bind. Example: after only setStrings, dirtyFlags is 2 and
        // 2 & 5 = 0, so colors are neither recomputed nor reapplied.
        long colorsDirty = 5L & dirtyFlags;
        int colorPrimary;
        int textColorPrimary;
        int windowBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            colorPrimary = colors.getColor(root.getContext(), "colorPrimary");
            textColorPrimary = colors.getColor(root.getContext(), "textColorPrimary");
            windowBackground = colors.getColor(root.getContext(), "windowBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            colorPrimary = 0;
            textColorSecondary = 0;
            textColorPrimary = 0;
            windowBackground = 0;
        }
        // Mask 6 is strings plus initial bind; in the same example 2 & 6 = 2, so only the texts
        // are set.
        long stringsDirty = dirtyFlags & 6L;
        String sendAuthCodeText;
        String authCodeHelpText;
        String authCodeText;
        // A missing strings object yields null texts, which are still passed to setText when the
        // bit is set.
        if (stringsDirty != 0L && strings != null) {
            sendAuthCodeText = strings.getString(root.getContext(), "ticket_registration_send_auth_code");
            authCodeHelpText = strings.getString(root.getContext(), "ticket_registration_auth_code_help");
            authCodeText = strings.getString(root.getContext(), "ticket_registration_auth_code");
        } else {
            sendAuthCodeText = null;
            authCodeHelpText = null;
            authCodeText = null;
        }
        // The title and all four inputs share the secondary text color; the primary button takes
        // colorPrimary as its text color, while the secondary button takes it as a tint.
        if (colorsDirty != 0L) {
            ViewBackgroundAdapter.setBackgroundColor(windowBackground, this.container);
            this.titleView.setTextColor(textColorSecondary);
            this.firstInput.setTextColor(textColorSecondary);
            this.secondInput.setTextColor(textColorSecondary);
            this.thirdInput.setTextColor(textColorSecondary);
            this.fourthInput.setTextColor(textColorSecondary);
            this.primaryButton.setTextColor(colorPrimary);
            this.secondaryButton.setTextColor(textColorPrimary);
            TextColorBinder.setButtonTint(this.secondaryButton, colorPrimary);
        }
        if (stringsDirty != 0L) {
            TextBindingAdapter.setText(this.titleView, authCodeText);
            TextBindingAdapter.setText(this.primaryButton, authCodeHelpText);
            TextBindingAdapter.setText(this.secondaryButton, sendAuthCodeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 1 is the strings registration; any slot other than 0 or 1 is ignored.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            // field id 0 stands for every property of the observable
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        // Slot 0 is the colors registration and is handled by onColorsChanged.
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Slot 1 matches the strings branch of onFieldChange, which sets bit 2.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Sets the colors bit and returns true only for field id 0, the whole-object change; any other
     * field id leaves the flags untouched.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
