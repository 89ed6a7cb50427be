/*
 * Binds a sign-in screen: a NestedScrollView around a LinearLayout holding three buttons. Two
 * observed objects drive it. Colors raises bit 0 and LocalizableStrings raises bit 1, through
 * setColors, setStrings or a field change, and the constructor sets bit 2 for the first pass. d()
 * snapshots and clears the flags under the lock. It then updates only the parts whose bits are
 * set: button texts from three string keys, and the layout background from windowBackground.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

public final class SignInButtonsBinding extends ThreeButtonsBinding {

    // bit 0: colors changed, bit 1: strings changed, bit 2: initial binding
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public SignInButtonsBinding(View root) {
        // Five slots with no id table: 0 is the scroll view, 1 the layout, and 2 to 4 the buttons.
        this(root, h(root, 5, null));
    }

    // bindings holds the layout's views, indexed by binding position
    private SignInButtonsBinding(View root, Object[] bindings) {
        super(root,
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[2]);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        tertiaryButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorsCInt0 = 0;
        String twitterText = null;
        String spotifyText = null;
        String facebookText = null;

        // 0x5 is colors plus the initial pass, and 0x6 is strings plus the initial pass. After
        // construction the flags are 0x4, so both blocks run. After only setStrings the flags are
        // 0x2, giving 0x2 & 0x5 = 0 and 0x2 & 0x6 = 2, so only the button texts change.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                // read colors.getColor(e.getContext(), "windowBackground")
                colorsCInt0 = colors.getColor(this.e.getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When strings is null, all three texts stay null and are still passed to the buttons.
            if (strings != null) {
                // read strings.getString(e.getContext(), "signin_with_twitter")
                twitterText = strings.getString(this.e.getContext(), "signin_with_twitter");
                // read strings.getString(e.getContext(), "registration_with_spotify")
                spotifyText = strings.getString(this.e.getContext(), "registration_with_spotify");
                // read strings.getString(e.getContext(), "signin_with_facebook")
                facebookText = strings.getString(this.e.getContext(), "signin_with_facebook");
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Which string key goes to which button is fixed by these three calls, so reordering
            // the buttons means changing them.
            s4.a_2.a(this.primaryButton, facebookText);
            s4.a_2.a(this.secondaryButton, spotifyText);
            s4.a_2.a(this.tertiaryButton, twitterText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This background update has its own mask and runs independently of the text update
            // above it.
            ViewBackgroundAdapter.setBackgroundColor(colorsCInt0, this.rootLayout);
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
            case 0:
                // The Colors cast runs before onChangeColors, which takes only the field id.
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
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

    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // setStrings passes 5 to c where setColors passes 1. The two setters also differ in the
        // local field slot given to m and the bit they raise.
        c(5);
        k();
    }
}
