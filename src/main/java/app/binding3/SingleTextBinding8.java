/*
 * Keeps the secondary text color of a single text view inside a container in step with a Colors
 * object. setColors and the change callback j raise bit 0x1, the constructor seeds 0x2 for the
 * first bind, f reports pending bits, and d takes and clears the bits under the lock and writes
 * the color when either bit is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class SingleTextBinding8 extends HeaderTextBinding {

    public SingleTextBinding8(View root) {
        // Two slots: the container at index 0 and the text view at index 1, with no views mapped
        // by id.
        this(root, r4.i_2.h(root, 2, null));
    }

    private SingleTextBinding8(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        final LinearLayout containerView = (LinearLayout) bindings[0];
        containerView.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 alone passes the 0x3 mask, so the first d() writes the color even without setColors.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        k();
    }
    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

    /**
     * Reports pending work while any bit is set; reading under the lock keeps this consistent with
     * d clearing the field.
     */
    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0, colors, is observed, and only fieldId 0 raises 0x1; anything else
     * returns false.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) obj;
                return onChangeColors(fieldId);
        }
        return false;
    }
    private boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors mColors) {
        m(0, mColors);
        this.colors = mColors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void d() {
        // Copying and zeroing under one lock keeps a bit raised mid-pass pending for the next d().
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;

        // Example: after only setColors the flags are 0x1, and 0x1 & 0x3 is nonzero, so the color
        // is looked up; if colors is null, 0 is written instead.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
    }
}
