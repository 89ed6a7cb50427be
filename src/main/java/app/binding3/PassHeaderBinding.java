/*
 * Binds a pass header, but the only thing it sets is the root layout's background color, taken
 * from the color set. Five inner views get indexes in the id table but receive no values here.
 * setColors and j set bit 0x1, j sets 0x2 for a strings change, and the constructor sets the
 * initial bit 0x4. d writes the windowBackground color when 0x1 or 0x4 is pending. setStrings
 * stores nothing.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class PassHeaderBinding extends StringsColorBinding {
    /**
     * Gives indexes 1 to 5 to the title, icon, area name, area label and blocks views; only index
     * 0, the root layout, is kept as a field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pass_header_for_space_title, 1);
        sViewsWithIds.put(R.id.pass_header_for_space_icon, 2);
        sViewsWithIds.put(R.id.pass_header_for_space_area_name, 3);
        sViewsWithIds.put(R.id.pass_header_for_space_area_label, 4);
        sViewsWithIds.put(R.id.pass_header_for_space_blocks, 5);
    }

    public final LinearLayout rootLayout;

    // bit 0: colors, bit 1: strings, bit 2: initial bind
    public long dirtyFlags;

    public PassHeaderBinding(View root) {
        this(root, r4.i_2.h(root, 6, sViewsWithIds));
    }

    private PassHeaderBinding(View root, Object[] bindings) {
        super(root, 2, null
        );
        // -1L sets every bit during setup, then the flags are narrowed to the initial-bind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a change that arrives during this pass stays
            // pending.
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;

        // 0x5 is colors 0x1 plus initial 0x4. For example, a strings change leaves 0x2, and 0x2 &
        // 0x5 = 0, so the background is not touched. That bit still made f() return true until
        // this pass cleared it.
        if ((dirtyFlags & 0x5L) != 0) {


                if (colors != null) {
                    _colorsColor = colors.c(e.getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // If colors is null the value is 0, and 0 is what the background receives.
            ViewBackgroundAdapter.setBackgroundColor(_colorsColor, this.rootLayout);
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 matches the case in j that routes to onChangeColors.
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    // this layout binds no strings
    @Override
    public final void setStrings(LocalizableStrings Strings) {}
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is colors and slot 1 is strings. Only field 0 sets a bit; anything else returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors(fieldId);
            case 1 :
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
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
