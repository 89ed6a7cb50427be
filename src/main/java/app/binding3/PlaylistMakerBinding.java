/*
 * Binds a playlist maker screen's colors and close-button text to Colors and LocalizableStrings
 * values. Bits in dirtyFlags record which input changed: colors set 1, strings set 2, and the
 * constructor sets 4 for the first bind. d takes and clears the bits under the lock, then updates
 * only the view groups whose bits were pending. Colors and text are handled separately.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import text.ViewBindingAdapters;

public final class PlaylistMakerBinding extends TwoButtonTwoTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 colors, 2 strings, 4 initial bind
    public long dirtyFlags = -1L;
    public final ScrollView scrollView;

    static {
        // Only the result image has an ID entry, at slot 5. Slots 0 to 4 hold the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.playlist_maker_result_image, 5);
    }

    public PlaylistMakerBinding(View root) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    // Views mapped from the layout by index
    private PlaylistMakerBinding(View root, Object[] bindings) {
        // Slots 4 and 3 are cast to buttons and slots 2 and 1 to text views. Casting a slot to the
        // wrong view type throws ClassCastException.
        super(root, (MaterialButton) bindings[4], (TextView) bindings[2], (MaterialButton) bindings[3],
                (TextView) bindings[1]);
        ImageView resultImage = (ImageView) bindings[5];
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        firstButton.setTag(null);
        firstText.setTag(null);
        secondButton.setTag(null);
        secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        // Mask 5 takes colors (1) and initial bind (4), and stringsDirty below uses mask 6 for
        // strings (2) and initial bind. A strings-only change gives flags 2, so colorsDirty is 0
        // and only the close text is rewritten. The first pass (flags 4) does both.
        long colorsDirty = 5L & dirtyFlags;
        int colorPrimary;
        int textColorPrimary;
        int tertiaryGroupedBackground;
        int windowBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            colorPrimary = colors.getColor(e.getContext(), "colorPrimary");
            textColorPrimary = colors.getColor(e.getContext(), "textColorPrimary");
            tertiaryGroupedBackground = colors.getColor(e.getContext(), "tertiaryGroupedBackground");
            windowBackground = colors.getColor(e.getContext(), "windowBackground");
            textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        } else {
            colorPrimary = 0;
            textColorSecondary = 0;
            textColorPrimary = 0;
            tertiaryGroupedBackground = 0;
            windowBackground = 0;
        }
        long stringsDirty = dirtyFlags & 6L;
        // A null strings object leaves closeText null, and that null is still passed on when the
        // strings bit is set.
        String closeText = stringsDirty != 0L && strings != null
                ? strings.getString(e.getContext(), "playlist_maker_close") : null;
        if (colorsDirty != 0L) {
            scrollView.setBackground(new ColorDrawable(windowBackground));
            // colorPrimary is used twice, as the first button's text color and as the second
            // button's tint, so one Colors entry drives both buttons.
            firstButton.setTextColor(colorPrimary);
            ViewBindingAdapters.setBackgroundTint(firstButton, tertiaryGroupedBackground);
            firstText.setTextColor(textColorSecondary);
            secondButton.setTextColor(textColorPrimary);
            ViewBindingAdapters.setBackgroundTint(secondButton, colorPrimary);
            secondText.setTextColor(textColorSecondary);
        }
        if (stringsDirty != 0L) {
            s4.a_2.a(firstButton, closeText);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is Colors and slot 1 is LocalizableStrings. Any other slot returns false, and
        // only fieldId 0 flags a change.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        return onColorsChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Stores the value and sets bit 2, so the next d pass recomputes closeText from it without
        // touching colors.
        m(1, strings);
        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        c(5);
        k();
    }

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
