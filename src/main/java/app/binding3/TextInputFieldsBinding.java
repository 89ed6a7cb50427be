/*
 * Gives two labels and two text inputs the same textColorSecondary color from a Colors object,
 * which is held in the inherited colors field. setColors and the field-change callback j() set bit
 * 0x1 of mDirtyFlags, and the constructor sets 0x2 for the first bind. f() reports pending bits,
 * and d() clears them under the lock and recolors all four views when either bit was set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TextInputFieldsBinding extends TextInputFormBinding {

    public long mDirtyFlags = -1L;

    public TextInputFieldsBinding(View root) {
        this(root, r4.i_2.h(root, 5, null));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private TextInputFieldsBinding(View root, Object[] bindings) {
        // Indexes 3, 1, 4 and 2 go to the base binding in that order; index 0 is the root layout,
        // and only its tag is cleared.
        super(root, (TextView) bindings[3], (TextView) bindings[1], (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.startLabel.setTag(null);
        this.endLabel.setTag(null);
        this.primaryInput.setTag(null);
        this.secondaryInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 passes d()'s 0x3 mask, so the first pass colors all four views even
                // without colors, using 0.
                mDirtyFlags = 0x2L;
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
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only Colors at local id 0 with fieldId 0 marks the binding dirty; any other input
        // returns false.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps any change flagged during the
        // updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int androidColorTextColorSecondary = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colors the value stays 0, so the text in all four views becomes fully
                // transparent.
                if (colors != null) {
                    androidColorTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x3L) != 0) {
                    // A single lookup feeds all four calls; for example, flags of 0x1 pass the 0x3
                    // test and recolor every field at once.
                    this.startLabel.setTextColor(androidColorTextColorSecondary);
                        this.endLabel.setTextColor(androidColorTextColorSecondary);
                        this.primaryInput.setTextColor(androidColorTextColorSecondary);
                        this.secondaryInput.setTextColor(androidColorTextColorSecondary);
                }
    }
}
