/*
 * Colors a two-label row from one color set: the root background from groupedBackground, the
 * primary text from textColorTertiary and the secondary text from textColorSecondary. setColors
 * and j set bit 0x1 and the constructor sets the initial bit 0x2. d copies and clears the bits
 * under the lock and writes the three colors when either bit is set. With no color set, each view
 * receives 0.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class TwoLabelBinding extends TwoTextBinding {
    public final LinearLayout rootLayout;

    // bit 0: colors, bit 1: initial bind
    public long dirtyFlags;

    public TwoLabelBinding(View root) {
        this(root, r4.i_2.h(root, 3, null));
    }

    private TwoLabelBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        // -1L sets every bit during setup, then the flags are narrowed to the initial bit 0x2.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x2L;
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
            // Copy and clear under the lock, so a change arriving during this pass is kept for the
            // next one.
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;
        int _colorsColor2 = 0;
        int _colorsColor3 = 0;

        // 0x3 is colors 0x1 plus initial 0x2. For example, setColors on an already bound row
        // leaves 0x1, and 0x1 & 0x3 = 1, so all three colors are read again and written.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colors != null) {
                    _colorsColor = colors.c(e.getContext(), "groupedBackground");
                    _colorsColor2 = colors.c(e.getContext(), "textColorTertiary");
                    _colorsColor3 = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBackgroundAdapter.setBackgroundColor(_colorsColor, this.rootLayout);
            this.primaryText.setTextColor(_colorsColor2);
            this.secondaryText.setTextColor(_colorsColor3);
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 matches the single case that j handles.
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only slot 0 is watched. Field 0 sets the colors bit; any other slot or field returns
        // false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
