/*
 * Binds a Colors object to a value row: two texts plus a LinearLayout background painted through
 * ViewBackgroundAdapter. Bit 0x1 of mDirtyFlags marks a colors change and 0x2 a full rebind.
 * setColors and j set 0x1, and the constructor sets 0x2. d snapshots and clears the flags under
 * the lock, then reads three colors and applies them together whenever either bit is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class ValueRowBinding extends TextAndAppTextColorsBinding {

    public long mDirtyFlags = -1L;

    public ValueRowBinding(View root ) {
        this(root, r4.i_2.h(root, 3, null));
    }

    private ValueRowBinding(View root, Object[] bindings) {
        // Index 1 is the primary text and index 2 the secondary text, both passed to the base
        // class; index 0 is the layout.
        super(root, (TextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The full-rebind bit makes the first pass apply all three colors.
            mDirtyFlags = 0x2l;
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
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // j takes the field id before the changed object. Only local field 0 with field id 0 marks
        // the colors dirty.
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a mid-pass change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiary = 0;
        int androidColorsSecondaryGroupedBackground = 0;
        int androidColorsTextColorSecondary = 0;
        Colors colors = mColors;
        if ((dirtyFlags & 0x3l) != 0) {
            // With null colors all three values stay 0 and are still applied below.
            if(colors != null) {
                // read colors.getColor(e.getContext(), "textColorTertiary")
                androidColorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                // read colors.getColor(e.getContext(), "secondaryGroupedBackground")
                androidColorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
                // read colors.getColor(e.getContext(), "textColorSecondary")
                androidColorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The primary text uses the tertiary color and the secondary text uses the secondary
            // one.
            this.primaryText.setTextColor(androidColorsTextColorTertiary);
            this.secondaryText.setTextColor(androidColorsTextColorSecondary);
            ViewBackgroundAdapter.setBackgroundColor(androidColorsSecondaryGroupedBackground, this.layout);
        }
    }
    public final LinearLayout layout;

    @Override
    public final void setColors(Colors colors) {
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
