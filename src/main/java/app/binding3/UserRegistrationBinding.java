/*
 * Applies theme colours to a user registration form. The constructor fills a 40-slot array. Slots
 * 0 and 1 are the content and footer layouts, and slot 25 is the image container. Slots 2 to 24
 * hold eleven text inputs, their eleven labels and one extra TextView, all passed to the
 * superclass. Slots 26 to 39 are id-mapped views such as name, address and subscription fields and
 * the send button. bindColors stores the Colors, sets bit 0x1 and observes it in slot 0. j() turns
 * slot 0 and slot 1 changes into bits 0x1 and 0x2. d() takes and clears the bits under the lock
 * and, when bit 0x1 or the initial-bind bit 0x4 is set, reads four colours and pushes them to
 * every layout, input and label.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BackgroundBindingAdapter;
import tint.ViewBackgroundAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class UserRegistrationBinding extends ProfileFormBinding {

    public static final SparseIntArray viewIdMap;
    /**
     * Kept as a field because d() sets its background from secondaryGroupedBackground.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    /**
     * Kept as a field because d() sets its background from tabBarBackground.
     */
    public final FrameLayout imageContainer;
    // 0x1: colors changed, 0x2: strings changed, 0x4: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_registration_scroll, 26);
        viewIdMap.put(R.id.user_registration_last_name, 27);
        viewIdMap.put(R.id.user_registration_first_name, 28);
        viewIdMap.put(R.id.user_registration_last_name_kana, 29);
        viewIdMap.put(R.id.user_registration_first_name_kana, 30);
        viewIdMap.put(R.id.user_registration_address_container, 31);
        viewIdMap.put(R.id.user_registration_postal_code, 32);
        viewIdMap.put(R.id.user_registration_state, 33);
        viewIdMap.put(R.id.user_registration_city, 34);
        viewIdMap.put(R.id.user_registration_line1, 35);
        viewIdMap.put(R.id.user_registration_line2, 36);
        viewIdMap.put(R.id.user_registration_email_subscription_status, 37);
        viewIdMap.put(R.id.user_registration_email_subscription_status_switch, 38);
        // The highest mapped slot is 39, which is why the slot count below is 40.
        viewIdMap.put(R.id.user_registration_send_button, 39);
    }

    public UserRegistrationBinding(View root) {
        this(root, r4.i_2.h(root, 40, viewIdMap));
    }

    private UserRegistrationBinding(View root, Object[] bindings) {
        // The first argument is slot 19, which is out of numeric order; the order of these casts
        // must follow the superclass constructor's parameter list, not the slot numbers.
        super(root, (TextInputEditText) bindings[19],
            (TextView) bindings[18],
            (TextView) bindings[24],
            (TextInputEditText) bindings[3],
            (TextView) bindings[2],
            (TextInputEditText) bindings[13],
            (TextView) bindings[12],
            (TextInputEditText) bindings[9],
            (TextView) bindings[8],
            (TextInputEditText) bindings[11],
            (TextView) bindings[10],
            (TextInputEditText) bindings[7],
            (TextView) bindings[6],
            (TextInputEditText) bindings[21],
            (TextView) bindings[20],
            (TextInputEditText) bindings[23],
            (TextView) bindings[22],
            (TextInputEditText) bindings[5],
            (TextView) bindings[4],
            (TextInputEditText) bindings[15],
            (TextView) bindings[14],
            (TextInputEditText) bindings[17],
            (TextView) bindings[16]);
        // Every bit starts set; the locked write below narrows the state to the initial-bind bit
        // 0x4.
        this.dirtyFlags = -1L;
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.imageContainer = (FrameLayout) bindings[25];
        this.imageContainer.setTag(null);
        // Clearing the tags of all 23 views passed to the superclass, plus the three layouts
        // above, leaves no binding tag on any view this class writes to.
        this.nameError.setTag(null);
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
        this.countryInput.setTag(null);
        this.countryLabel.setTag(null);
        this.stateInput.setTag(null);
        this.stateLabel.setTag(null);
        this.noteInput.setTag(null);
        this.noteLabel.setTag(null);
        this.urlInput.setTag(null);
        this.urlLabel.setTag(null);
        this.codeInput.setTag(null);
        this.codeLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Reading and clearing under one lock means a colors change raised while the many
            // views below are updated sets a fresh bit for the next pass.
            dirtyFlags = 0;
        }
        int _color_secondaryGroupedBackground = 0;
        int _color_textColorQuaternary = 0;
        int _color_tabBarBackground = 0;
        int _color_textColorSecondary = 0;
        Colors colors = this.colors;

        // Mask 5 is 0x1 | 0x4. After construction the flags are 0x4 and 4 & 5 = 4, so everything
        // is painted; a strings change alone (0x2) gives 0 and only clears the flags.
        if ((_dirtyFlags & 5) != 0) {
            // With no Colors, all four values stay 0, and every layout background, text colour and
            // hint colour below receives 0.
            if (colors != null) {
                _color_secondaryGroupedBackground = colors.getColor(this.e.getContext(), "secondaryGroupedBackground");
                // The key string is passed exactly as written, and its result becomes the hint
                // colour for every input.
                _color_textColorQuaternary = colors.getColor(this.e.getContext(), "textColorQuarternary");
                _color_tabBarBackground = colors.getColor(this.e.getContext(), "tabBarBackground");
                _color_textColorSecondary = colors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }
        if ((_dirtyFlags & 5) != 0) {
            // The content and footer share one colour, but they go through ViewBackgroundAdapter,
            // while the image container uses BackgroundBindingAdapter; both take the colour first
            // and the view second.
            ViewBackgroundAdapter.setBackgroundColor(_color_secondaryGroupedBackground, this.contentLayout);
            ViewBackgroundAdapter.setBackgroundColor(_color_secondaryGroupedBackground, this.footerLayout);
            BackgroundBindingAdapter.setBackgroundColor(_color_tabBarBackground, this.imageContainer);
            // Each input gets textColorSecondary for its text and textColorQuaternary for its
            // hint. Each label gets textColorSecondary, and so does nameError, so error text is
            // not coloured apart.
            this.nameInput.setTextColor(_color_textColorSecondary);
            this.nameInput.setHintTextColor(_color_textColorQuaternary);
            this.nameLabel.setTextColor(_color_textColorSecondary);
            this.nameError.setTextColor(_color_textColorSecondary);
            this.emailInput.setTextColor(_color_textColorSecondary);
            this.emailInput.setHintTextColor(_color_textColorQuaternary);
            this.emailLabel.setTextColor(_color_textColorSecondary);
            this.phoneInput.setTextColor(_color_textColorSecondary);
            this.phoneInput.setHintTextColor(_color_textColorQuaternary);
            this.phoneLabel.setTextColor(_color_textColorSecondary);
            this.addressInput.setTextColor(_color_textColorSecondary);
            this.addressInput.setHintTextColor(_color_textColorQuaternary);
            this.addressLabel.setTextColor(_color_textColorSecondary);
            this.cityInput.setTextColor(_color_textColorSecondary);
            this.cityInput.setHintTextColor(_color_textColorQuaternary);
            this.cityLabel.setTextColor(_color_textColorSecondary);
            this.zipInput.setTextColor(_color_textColorSecondary);
            this.zipInput.setHintTextColor(_color_textColorQuaternary);
            this.zipLabel.setTextColor(_color_textColorSecondary);
            this.countryInput.setTextColor(_color_textColorSecondary);
            this.countryInput.setHintTextColor(_color_textColorQuaternary);
            this.countryLabel.setTextColor(_color_textColorSecondary);
            this.stateInput.setTextColor(_color_textColorSecondary);
            this.stateInput.setHintTextColor(_color_textColorQuaternary);
            this.stateLabel.setTextColor(_color_textColorSecondary);
            this.noteInput.setTextColor(_color_textColorSecondary);
            this.noteInput.setHintTextColor(_color_textColorQuaternary);
            this.noteLabel.setTextColor(_color_textColorSecondary);
            this.urlInput.setTextColor(_color_textColorSecondary);
            this.urlInput.setHintTextColor(_color_textColorQuaternary);
            this.urlLabel.setTextColor(_color_textColorSecondary);
            this.codeInput.setTextColor(_color_textColorSecondary);
            this.codeInput.setHintTextColor(_color_textColorQuaternary);
            this.codeLabel.setTextColor(_color_textColorSecondary);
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
    public final boolean j(int localFieldId, int childId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(childId);
            case 1 :
                return onChangeStrings(childId);
        }
        return false;
    }

    @Override
    public final void bindColors(Colors Colors) {
        // Slot 0 matches case 0 in j(), so later whole-object changes of this Colors set bit 0x1
        // through onChangeColors.
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            // ORed in, so a pending initial-bind bit 0x4 is kept until d() runs.
            dirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void bindStrings(LocalizableStrings localizableStrings) {
    }

    public final boolean onChangeColors(int childId) {
        // Only childId 0, a whole-object change, sets the bit; property-level ids return false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        // Sets bit 0x2, which mask 5 in d() does not test, so a strings change only marks the
        // binding as pending.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
