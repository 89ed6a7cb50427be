/*
 * Binds a Colors object to a LinearLayout container and a TextView, setting the container
 * background, the text background and the text color. Changes arrive through setColors or as
 * field-change callbacks through j(), and each sets a bit in mDirtyFlags. f() reports whether any
 * bit is set, and d() takes and clears the bits under the lock, then reapplies the colors. Bit 0x1
 * marks a colors change, 0x2 a change reported for the LocalizableStrings slot, and 0x4 is set by
 * the constructor so the first d() applies everything.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding3.text.ViewBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class GroupedTextBinding4 extends TextBinding3 {

    /**
     * Starts at -1 (every bit set) from the initializer, and the constructor then sets it to 0x4;
     * every read and write holds the lock on this binding.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public GroupedTextBinding4(View root) {
        this(root, r4.i_2.h(root, 2, null));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private GroupedTextBinding4(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 alone makes f() report pending work, and because it lies in d()'s 0x5 mask
                // the first d() applies colors even if setColors was never called; with no colors
                // every value is 0.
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
    public final void setColors(Colors Colors) {
        // The new object is stored and bit 0x1 is set before the calls below, so any later d()
        // reads the new value and sees a pending colors change.
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 is the Colors slot and 1 the LocalizableStrings slot; only fieldId 0 in
        // either slot marks the binding dirty and returns true, and any other combination returns
        // false.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            }
            case 1 : {
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps any change flagged while the
        // views are being updated for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorSecondaryGroupedBackground = 0;
        int androidColorGroupedBackground = 0;
        int androidColorTextColorSecondary = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x5L) != 0) {

                // Mask 0x5 covers the colors bit and the initial bit. For example, flags of 0x2
                // (strings only) give 0x2 & 0x5 = 0, so nothing is recomputed and the 0x2 is
                // simply cleared.
                if (colors != null) {
                    androidColorGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
                    androidColorSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                    androidColorTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x5L) != 0) {
                // This runs under the same 0x5 test. With null colors all three values stay 0, so
                // the background, text background and text color are all set to fully transparent.
                ViewBackgroundAdapter.setBackgroundColor(androidColorGroupedBackground, this.container);

                    ViewBindingAdapters.setTextBackground(androidColorSecondaryGroupedBackground, this.textView);

                    this.textView.setTextColor(androidColorTextColorSecondary);
                }
    }
}
