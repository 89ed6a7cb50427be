/*
 * Colours the background of a row holding transfer and registration buttons from a Colors palette.
 * setColors and j raise 0x1, and the constructor sets the initial bit 0x2. d snapshots and clears
 * mDirtyFlags under the lock, then sets the groupedBackground colour when either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;
import tint.ViewBackgroundAdapter;

public final class TicketDetailActionButtonsBinding extends ColorsBaseBinding5 {

    /**
     * The transfer and registration ids map to slots 1 and 2, the two buttons the constructor
     * reads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_transfer, 1);
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_registration, 2);
    }

    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TicketDetailActionButtonsBinding(View dataBindingComponent) {
        super(dataBindingComponent, 1, null);
        // The array is built only after super returns, unlike the delegating constructors
        // elsewhere. Slot 0 is the root layout.
        Object[] dataBindings = i_2.h(dataBindingComponent, 3, sViewsWithIds);
        MaterialButton registrationButton = (MaterialButton) dataBindings[2];
        MaterialButton transferButton = (MaterialButton) dataBindings[1];

        this.rootLayout = (LinearLayout) dataBindings[0];
        rootLayout.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 lies inside d's mask 0x3, so the first pass sets the background.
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
        final Colors colors = this.colors;

        // With a null palette the colour stays 0 and is still applied below.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsGroupedBackground = colors.c(e.getContext(), "groupedBackground");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.rootLayout);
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
