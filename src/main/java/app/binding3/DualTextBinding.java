/*
 * Binds the secondary text color from a Colors object onto two text views inside a container.
 * setColors and the change callback j raise bit 0x1, the constructor seeds 0x2 for the first bind,
 * f reports whether any bit is pending, and d takes the bits and writes the color when either bit
 * is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class DualTextBinding extends TwoTextBinding2 {

    public DualTextBinding(View root) {
        this(root, r4.i_2.h(root, 3, null));
    }

    private DualTextBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (TextView) bindings[1]);
        final LinearLayout containerView = (LinearLayout) bindings[0];
        containerView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 alone passes the 0x3 mask in d(), so the first pass writes a color even if setColors
        // was never called.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        k();
    }

    // change bits not yet bound; the highest bit forces the first full bind
    public long dirtyFlags = -1L;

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
     * Only local field 0, the colors object, is handled, and onChangeColors dirties the binding
     * only for fieldId 0; anything else returns false and leaves the flags untouched.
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
        // Copying and zeroing the flags inside one lock means a change that arrives while views
        // are updating sets a fresh bit for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = 0;
        Colors colorsObj = this.colors;

        // With colors null the value stays 0, which Android reads as a fully transparent color,
        // and both text views get it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colorsObj != null) {
                colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstTextView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
            this.secondTextView.setTextColor(colorsGetColorColorsTextColorSecondaryRootContextJavaLangInt);
        }
    }
}
