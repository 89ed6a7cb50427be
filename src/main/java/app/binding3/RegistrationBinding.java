/*
 * Binds the registration screen: a background and label color from Colors, and three button labels
 * from LocalizableStrings. Bits 0x1 (colors), 0x2 (strings) and 0x4 (rebind all) in mDirtyFlags
 * are set by the setters, by j and by the constructor, always under the instance lock. d snapshots
 * and clears them, then reapplies the color group when 0x1 or 0x4 is set and the string group when
 * 0x2 or 0x4 is set. The two groups never depend on each other, so either can change alone.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class RegistrationBinding extends ButtonTextBindingBase2{
    
    /**
     * Bit 0x1 means colors changed, 0x2 means strings changed, and 0x4 means rebind everything.
     * The constructor replaces the -1L start value with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout socialButtonContainer;
    
    public RegistrationBinding(View view) {
        // Passes null instead of an id map. The 6 covers slots 0 to 5, and the constructor casts
        // every one of them.
        this(view, r4.i_2.h(view, 6, null));
    }
    private RegistrationBinding(View view, Object[] bindings) {
        // Slot order is positional: slot 2 is the TextView, and slots 4, 5 and 3 are the three
        // MaterialButtons in the base constructor's parameter order.
        super(view
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        this.socialButtonContainer = (android.widget.LinearLayout) bindings[1];
        this.socialButtonContainer.setTag(null);
        this.primaryButton.setTag(null);
        this.label.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so the first d pass fills colors and
                // texts, with zeros and nulls if the models are still unset.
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
        int colorsCWindowBackground = 0;
        int colorsCTextColorSecondary = 0;
        java.lang.String stringsCRegistrationWithFacebook = null;
        java.lang.String stringsCRegistrationWithSpotify = null;
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsCRegistrationWithTwitter = null;

        // Example: after setStrings only, dirty is 0x2. 0x2 & 0x5 is 0, so colors are skipped, and
        // 0x2 & 0x6 is nonzero, so strings are read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.c(e.getContext(),"windowBackground")
                    colorsCWindowBackground = colors.c(e.getContext(), "windowBackground");
                    // read colors.c(e.getContext(),"textColorSecondary")
                    colorsCTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    // read strings.c(e.getContext(),"registration_with_spotify")
                    stringsCRegistrationWithSpotify = strings.c(e.getContext(), "registration_with_spotify");
                    // read strings.c(e.getContext(),"registration_with_twitter")
                    stringsCRegistrationWithTwitter = strings.c(e.getContext(), "registration_with_twitter");
                    // read strings.c(e.getContext(),"registration_with_facebook")
                    stringsCRegistrationWithFacebook = strings.c(e.getContext(), "registration_with_facebook");
                }
        }
        // The container background uses ViewBackgroundAdapter with windowBackground, and the label
        // gets textColorSecondary. A null colors gives 0 for both.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBackgroundAdapter.setBackgroundColor(colorsCWindowBackground, this.socialButtonContainer);
            this.label.setTextColor(colorsCTextColorSecondary);
        }
        // The facebook text goes to primaryButton, spotify to secondaryButton and twitter to
        // tertiaryButton. A null strings passes null for all three.
        if ((dirtyFlags & 0x6L) != 0) {

            s4.a_2.a(this.primaryButton, stringsCRegistrationWithFacebook);
            s4.a_2.a(this.secondaryButton, stringsCRegistrationWithSpotify);
            s4.a_2.a(this.tertiaryButton, stringsCRegistrationWithTwitter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
