/*
 * Paints a price cell's container with the secondaryGroupedBackground color of a Colors object.
 * setColors records the object, sets bit 0x1 and passes local field id 0 to m. j turns a field-0
 * change on id 0 into that same bit, and a field-0 change on id 1 into bit 0x2. d applies the
 * color when 0x1 or the first-pass bit 0x4 is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.background.ViewBackgroundAdapter;

public final class ListPriceCellBinding extends ColorStringsBinding2 {

    public long mDirtyFlags = -1;

    public ListPriceCellBinding(final View $refs) {
        // Slots 0 to 2 of the array are read, and viewIdMap sends the title and value ids to slots
        // 1 and 2.
        this($refs, r4.i_2.h($refs, 3, viewIdMap));
    }

    // The layout's views are mapped before the super call, as the generated binding does.
    private ListPriceCellBinding(final View $refs, final Object[] tags) {
        super($refs, 2, null);
        // Only looked up by id; not bound here.
        final TextView titleView = (TextView) tags[1];
        final TextView valueView = (TextView) tags[2];
        // Only the container is kept and bound; its tag is cleared, and the root gets this binding
        // under R.id.dataBinding.
        this.container = (LinearLayout) tags[0];
        this.container.setTag(null);
        $refs.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 makes the first d pass apply the background even if setColors never runs.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout container;

    static {
        ListPriceCellBinding.viewIdMap.put(R.id.list_price_cell_title, 1);
        ListPriceCellBinding.viewIdMap.put(R.id.list_price_cell_value, 2);
    }

    @Override
    public final void setColors(final Colors colors) {
        // Local field id 0 is the one j routes to markColorsChanged.
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(final LocalizableStrings strings) {}

    @Override
    public final boolean j(int localFieldId, int fieldId, final Object _obj0) {
        switch (localFieldId) {
            case 0 :
                final Colors _obj = (Colors) _obj0;
                return markColorsChanged(fieldId);
            case 1 :
                final LocalizableStrings _obj1 = (LocalizableStrings) _obj0;
                // Bit 0x2 lies outside d's 0x5 mask, so setting it only makes f report pending
                // work.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for field id 0; any other id leaves the flags unchanged.
     */
    public final boolean markColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Flags are taken and cleared in one locked step, so a concurrent setColors lands in the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;

        // Example: on the first pass the flags are 0x4, and 0x5 & 0x4 = 0x4, so the color is read
        // if colors is set; otherwise the background gets 0.
        if ((0x5L & dirtyFlags) != 0 && colors != null) {
            final int colorsSecondaryGroupedBackgroundColorsColor = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            colorsSecondaryGroupedBackground = colorsSecondaryGroupedBackgroundColorsColor;
        }
        if ((0x5L & dirtyFlags) != 0) {
            ViewBackgroundAdapter.setBackground(colorsSecondaryGroupedBackground, this.container);
        }
    }
}
