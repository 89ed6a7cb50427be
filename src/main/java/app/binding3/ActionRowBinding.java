/*
 * Binds a row made of a root layout, a button and two text views to the color set held in the
 * inherited colors field. setColors stores the set and sets bit 0x1. j sets a bit when a watched
 * object reports field 0. Later, d takes a snapshot of the pending bits, clears them and writes
 * the looked-up colors into the views. The constructor leaves only the initial-bind bit 0x4 set,
 * so the first d pass writes colors even before any set is given.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import text.TextColorBinder;

public final class ActionRowBinding extends ButtonLabelsColorsBinding {
    public final LinearLayout rootLayout;

    // bit 0: colors, bit 1: strings, bit 2: initial bind
    public long dirtyFlags;

    public ActionRowBinding(View root) {
        this(root, r4.i_2.h(root, 5, null));
    }

    private ActionRowBinding(View root, Object[] bindings) {
        super(root, (MaterialButton) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
        // -1L sets every bit while the super constructor and the tag clearing run; it is replaced
        // by the initial-bind bit below.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root under the dataBinding id, so getTag(R.id.dataBinding) on
        // the root returns it.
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
            // The flags are copied and cleared under the lock, so a bit set while the views are
            // being updated survives for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;
        int _colorsColor2 = 0;
        int _colorsColor3 = 0;
        int _colorsColor4 = 0;

        // 0x5 is colors 0x1 plus initial bind 0x4. For example, the first pass sees 0x4, and 0x4 &
        // 0x5 = 4, so the colors are read. If colors is null, all four values stay 0 and 0 is what
        // the views receive.
        if ((dirtyFlags & 0x5L) != 0) {


                if (colors != null) {
                    _colorsColor = colors.c(e.getContext(), "colorPrimary");
                    _colorsColor2 = colors.c(e.getContext(), "textColorPrimary");
                    _colorsColor3 = colors.c(e.getContext(), "secondaryGroupedBackground");
                    _colorsColor4 = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextColorBinder.setTextTint(_colorsColor3, this.rootLayout);
            this.button.setTextColor(_colorsColor2);
            TextColorBinder.setButtonTint(this.button, _colorsColor);
            this.titleView.setTextColor(_colorsColor4);
            this.subtitleView.setTextColor(_colorsColor4);
        }
    }

    @Override
    public final void setColors(Colors Colors) {
        // The first argument 0 is the same slot number that j routes to onChangeColors. Bit 0x1 is
        // set after the field is stored, so the next d() rereads all four colors from the new set.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors(fieldId);
            case 1 :
                // Slot 1 sets bit 0x2. No mask tested in d() includes 0x2, so this only keeps f()
                // true until the next d() clears the flags.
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
