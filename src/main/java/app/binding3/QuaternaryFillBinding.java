/*
 * Colors a single caption text view: d() tints it with quaternaryFill and sets its text color to
 * textColorSecondary. Pending work is a bit set: 0x1 for colors, 0x2 for strings, and 0x4 seeded
 * by the constructor. d() snapshots and clears the set under the instance lock and writes only
 * when mask 5 matches. f() reports pending bits.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import viewstyle.ViewBindingAdapters;

public final class QuaternaryFillBinding extends TextCaptionBinding {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsQuaternaryFill = 0;
        int colorsTextColorSecondary = 0;
        // Mask 5 is colors 0x1 plus initial 0x4. A strings-only change (0x2) gives 2&5 = 0, so
        // that pass writes nothing.
        if ((dirtyFlags & 5L) != 0) {
            if (colors != null) {
                colorsQuaternaryFill = colors.getColor(e.getContext(), "quaternaryFill");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            ViewBindingAdapters.setTint(colorsQuaternaryFill, this.textView);
            this.textView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized (this) {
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
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // The bit is set under the same lock as d()'s snapshot, so a concurrent d() either
        // captures it or leaves it for the next pass.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    // views

    public QuaternaryFillBinding(View root) {
        // No id map is passed. The private constructor reads slot 1 as the TextView and slot 0 as
        // the LinearLayout.
        this(root, r4.i_2.h(root, 2, null));
    }

    // takes the views mapped once by the public constructor
    private QuaternaryFillBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);

        // hierarchy
        this.textView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeds 0x4 so the first d() matches mask 5 and applies colors, which are 0 if none
            // are set yet.
            dirtyFlags = 0x4L;
        }
        k();
    }
}
