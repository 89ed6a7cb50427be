/*
 * Colours a single button on a grouped background from a Colors palette. setColors and j raise bit
 * 0x1 in mDirtyFlags, and the constructor sets the initial bit 0x2. d snapshots and clears the
 * flags under the lock, then applies the palette when either bit is set. f reports whether any bit
 * is still pending.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import app.binding3.text.ViewBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;
import tint.ViewBackgroundAdapter;

public final class GroupedButtonBinding extends SingleButtonBinding {

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public GroupedButtonBinding(View dataBindingComponent) {
        this(dataBindingComponent, i_2.h(dataBindingComponent, 2, null));
    }

    private GroupedButtonBinding(View dataBindingComponent, Object[] dataBindings) {
        super(dataBindingComponent, (MaterialButton) dataBindings[1]);

        this.rootLayout = (LinearLayout) dataBindings[0];
        rootLayout.setTag(null);
        button.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the initial bit and lies inside d's mask 0x3, so the first pass colours both
            // views.
            mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsGroupedBackground = 0;
        int colorsColorPrimary = 0;
        final Colors colors = this.colors;

        // Example: setColors before the first d leaves 0x3, both bits match, and the two colours
        // are read. With a null palette both stay 0 and are still applied below.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsGroupedBackground = colors.c(e.getContext(), "groupedBackground");
            colorsColorPrimary = colors.c(e.getContext(), "colorPrimary");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.rootLayout);

            // colorPrimary serves as both the text colour and the text tint of the button.
            button.setTextColor(colorsColorPrimary);
            ViewBindingAdapters.setTextTintColor(button, colorsColorPrimary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local field 0 with fieldId 0 raises 0x1. Every other call returns false.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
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
}
