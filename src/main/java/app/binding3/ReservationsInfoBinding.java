/*
 * Colours a reservations info row, made of a root FrameLayout, an icon, a divider and a label,
 * from a Colors palette. setColors and j raise 0x1, and the constructor sets the initial bit 0x2.
 * d snapshots and clears mDirtyFlags under the lock, then applies all colours when either bit is
 * set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BackgroundBindingAdapter;
import app.binding3.text.ViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;

public final class ReservationsInfoBinding extends ImageLabelBinding {

    /**
     * Pairs the info background's id with slot 4 of the array that the constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_info_background, 4);
    }

    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ReservationsInfoBinding(View dataBindingComponent) {
        this(dataBindingComponent, i_2.h(dataBindingComponent, 5, sViewsWithIds));
    }

    private ReservationsInfoBinding(View dataBindingComponent, Object[] dataBindings) {
        // Slot 2 is the icon, slot 3 the divider and slot 1 the label. Slot 0 is the root layout,
        // which is kept below.
        super(dataBindingComponent, (ImageView) dataBindings[2], (View) dataBindings[3], (AppCompatTextView) dataBindings[1]);
        View infoBackground = (View) dataBindings[4];

        this.rootLayout = (FrameLayout) dataBindings[0];
        rootLayout.setTag(null);
        icon.setTag(null);
        divider.setTag(null);
        label.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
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

        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsDividerColor = 0;
        final Colors colors = this.colors;

        // Mask 0x3 covers both bits. Example: right after construction mDirtyFlags is 0x2, so the
        // first d reads three colours, or leaves them at 0 when there is no palette.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsSecondaryGroupedBackground = colors.c(e.getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
            colorsDividerColor = colors.c(e.getContext(), "dividerColor");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The root goes through BackgroundBindingAdapter and the divider through
            // ViewBindingUtils, both colour first. The icon tint goes through ViewBindingAdapters
            // with the view first, and the icon and the label share textColorSecondary.
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.rootLayout);

            ViewBindingAdapters.setIconTintColor(icon, colorsTextColorSecondary);
            ViewBindingUtils.setBackgroundColor(colorsDividerColor, divider);
            label.setTextColor(colorsTextColorSecondary);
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
     * Only local field 0 with fieldId 0 raises 0x1. Other calls return false.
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
