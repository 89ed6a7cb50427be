/*
 * Colours the title and subtitle labels of a news item from a Colors object. The constructor fills
 * a four-slot view array: slot 0 is the frame, slots 1 and 2 are the labels passed to the
 * superclass, and slot 3 is the id-mapped indicator. It then sets the initial-bind bit 0x8.
 * bindColors stores the Colors and sets bit 0x2. j() maps change slots 0, 1 and 2 to bits 0x1, 0x2
 * and 0x4. d() takes and clears the bits, and repaints only when the colors bit or the
 * initial-bind bit is set. Every access to dirtyFlags locks on this instance.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class HomeNewsItemBinding extends DrawableLabelBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: drawables changed, 0x2: colors changed, 0x4: strings changed, 0x8: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Only the indicator is found by id, at slot 3; the other slots come from the root and the
        // two labels.
        viewIdMap.put(R.id.home_news_item_indicator, 3);
    }

    public HomeNewsItemBinding(View root) {
        this(root, r4.i_2.h(root, 4, viewIdMap));
    }

    private HomeNewsItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1],
            (TextView) bindings[2]);
        // Every bit starts set; the locked write below then narrows the state to the initial-bind
        // bit 0x8.
        this.dirtyFlags = -1L;
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final void d() {
        long _dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives while views
            // are being set raises a fresh bit for the next pass instead of being lost.
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        int _color_textColorTertiary = 0;
        int _color_textColorSecondary = 0;
        Colors colors = this.colors;

        // Mask 10 is 0x2 | 0x8. Right after construction the flags are 0x8, and 0x8 & 10 = 8, so
        // the labels are painted. A drawables change alone (0x1) gives 0, and a strings change
        // alone (0x4) also gives 0, so neither one repaints.
        if ((_dirtyFlags & 10) != 0) {
            // With no Colors set, both values stay 0 and the labels receive colour int 0.
            if (colors != null) {
                _color_textColorTertiary = colors.getColor(this.e.getContext(), "textColorTertiary");
                _color_textColorSecondary = colors.getColor(this.e.getContext(), "textColorSecondary");
            }
        }
        if ((_dirtyFlags & 10) != 0) {
            // Secondary goes to the subtitle and tertiary to the title; swapping these lookups
            // swaps the visible colours.
            this.subtitleLabel.setTextColor(_color_textColorSecondary);
            this.titleLabel.setTextColor(_color_textColorTertiary);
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
                return onChangeDrawables(childId);
            case 1 :
                return onChangeColors(childId);
            case 2 :
                return onChangeStrings(childId);
        }
        return false;
    }

    @Override
    public final void bindDrawables(Drawables Drawables) {
    }

    @Override
    public final void bindColors(Colors Colors) {
        // Slot 1 here matches case 1 in j(), so later changes to this Colors object come back
        // through onChangeColors.
        m(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            // ORed in, so a pending initial-bind bit survives and the first pass still paints
            // everything.
            dirtyFlags |= 0x2L;
        }
        c(1);
        super.k();
    }

    @Override
    public final void bindStrings(LocalizableStrings localizableStrings) {
    }

    public final boolean onChangeDrawables(int childId) {
        // Only a whole-object change (childId 0) sets the bit; any property-level id returns
        // false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeColors(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
