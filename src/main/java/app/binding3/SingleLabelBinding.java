/*
 * Colors a label row from one color set: the root layout background, and the text view's tint and
 * text color. setColors and j set bit 0x1 and the constructor sets the initial bit 0x2. d reads
 * and writes the three colors when either bit is pending. f reports pending work while any bit is
 * set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;
import text.TextColorBinder;

public final class SingleLabelBinding extends SingleTextBinding {
    public final LinearLayout rootLayout;

    // bit 0: colors, bit 1: initial bind
    public long dirtyFlags;

    public SingleLabelBinding(View root) {
        this(root, r4.i_2.h(root, 2, null));
    }

    private SingleLabelBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]
        );
        // -1L sets every bit during setup and is then replaced by the initial bit 0x2 alone.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first d pass sees 0x2 & 0x3 != 0 and colors the views even before any set is
            // given. In that case every value is 0.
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
            // Copy and clear under the lock, so a change arriving during the pass stays pending.
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;
        int _colorsColor2 = 0;
        int _colorsColor3 = 0;

        // 0x3 covers both bits this class ever sets, so any nonzero snapshot passes this test.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colors != null) {
                    _colorsColor = colors.c(e.getContext(), "windowBackgroundTint");
                    _colorsColor2 = colors.c(e.getContext(), "windowBackground");
                    _colorsColor3 = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // windowBackground paints the row, windowBackgroundTint goes to the text tint, and
            // textColorSecondary sets the text color.
            ViewBackgroundAdapter.setBackgroundColor(_colorsColor2, this.rootLayout);
            TextColorBinder.setTextTint(_colorsColor, this.textView);
            this.textView.setTextColor(_colorsColor3);
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 is the only slot that j watches.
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
        // Only slot 0 is watched. Field 0 sets the colors bit 0x1; anything else returns false.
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
