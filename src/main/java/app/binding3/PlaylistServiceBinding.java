/*
 * Binds a Colors theme and LocalizableStrings to a service-selection panel with a label and two
 * MaterialButtons. The label gets the tertiary text color and an HTML-rendered prompt, and both
 * buttons share the secondary text color and a quaternary fill background through
 * ButtonBindingAdapters. Changes are recorded as bits in dirtyFlags under the instance lock: 0x1
 * for colors, 0x2 for strings and 0x4 for a full refresh. d() clears the mask and updates only the
 * groups it covers.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import buttons.ButtonBindingAdapters;
import r4.i_2;
import texts.TextViewBindingAdapters;

public final class PlaylistServiceBinding extends TwoButtonBindingBase2 {

    public final TextView label;

    public long dirtyFlags = -1L;

    public PlaylistServiceBinding(View root) {
        this(root, i_2.h(root, 4, null));
    }

    /**
     * Slot 0 is the root layout and slot 1 the label, while slots 2 and 3 are the primary and
     * secondary buttons handed to the base class.
     */
    private PlaylistServiceBinding(View root, Object[] bindings) {
        super(root, (MaterialButton) bindings[2],
                (MaterialButton) bindings[3]);
        final LinearLayout layout = (LinearLayout) bindings[0];
        layout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 is the full-refresh bit and falls inside both masks 0x5 and 0x6, so the first
            // pass sets the colors and the text alike.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onColorsChanged(fieldId);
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

    /**
     * Sets bit 0x1 and returns true for field id 0; any other field id leaves the mask unchanged
     * and returns false.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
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

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorsTextTertiaryToAndroidColor = 0;
        int colorsQuaternaryFillToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;
        String stringsPlaylistMakerSelectServiceGetString = null;

        // Example: a strings change leaves mask 0x2, and 0x2 & 0x5 is 0, so no color is re-read;
        // 0x2 & 0x6 is 2, so the prompt text is reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
        	// With null colors all three values stay 0, and that 0 is passed to every color setter
        	// below.
        	if (colors != null) {
        		colorsTextTertiaryToAndroidColor = colors.getColor(e.getContext(), "textColorTertiary");
        		colorsQuaternaryFillToAndroidColor = colors.getColor(e.getContext(), "quaternaryFill");
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorSecondary");
        	}
        }
        if ((dirtyFlags & 0x6L) != 0) {
        	if (strings != null) {
        		stringsPlaylistMakerSelectServiceGetString = strings.getString(e.getContext(), "playlist_maker_select_service");
        	}
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.label.setTextColor(colorsTextTertiaryToAndroidColor);
            ButtonBindingAdapters.setTextColor(this.primaryButton, colorsTextSecondaryToAndroidColor);
            ButtonBindingAdapters.setBackground(this.primaryButton, colorsQuaternaryFillToAndroidColor);
            ButtonBindingAdapters.setTextColor(this.secondaryButton, colorsTextSecondaryToAndroidColor);
            ButtonBindingAdapters.setBackground(this.secondaryButton, colorsQuaternaryFillToAndroidColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapters.setHtmlText(this.label, stringsPlaylistMakerSelectServiceGetString);
        }
    }
}
