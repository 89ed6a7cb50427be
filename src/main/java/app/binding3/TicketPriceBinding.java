/*
 * Colours the background of a ticket price row from a Colors object. setColors and j set bits in
 * mDirtyFlags under the lock, and d takes and clears them. When bit 0 or the initial-bind bit 2 is
 * set, d reads secondaryGroupedBackground and applies it to the container. f reports whether any
 * bits are pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class TicketPriceBinding extends BaseColorsBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_price_title, 1);
        sViewsWithIds.put(R.id.ticket_order_payment_price_value, 2);
    }
    // views
    @NonNull
    public final LinearLayout linearLayout;
    // variables
    // bit 0: colors, bit 1: localizable strings, bit 2: initial bind
    public long mDirtyFlags = -1L;

    public TicketPriceBinding(@NonNull View root) {
        // Asks for three slots: 0 is the container, 1 the title and 2 the value.
        this(root, h(root, 3, sViewsWithIds));
    }

    private TicketPriceBinding(View root, Object[] bindings) {
        // The superclass receives root, 2 and null; none of the views from the array are passed
        // up.
        super(root, 2, null);
        AppCompatTextView priceTitle = (AppCompatTextView) bindings[1];
        TextView priceValue = (TextView) bindings[2];
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets bit 2 alone. 0x4 & 0x5 = 0x4, so the first pass sets the background, with
            // colour 0 while colors is still null.
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // The snapshot and clear happen under the setters' lock, so a concurrently set bit is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.solbevia.fespli.model.Colors colorsColors = this.colors;

        int colorsSecondaryGroupedBackground = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (colorsColors != null) {
                colorsSecondaryGroupedBackground = colorsColors.getColor(this.e.getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.linearLayout);
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
                case 0 :
            Colors changedColors = (Colors) variable;
            return onColorsChanged(fieldId);
                case 1 :
            LocalizableStrings changedStrings = (LocalizableStrings) variable;
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        return false;
        }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            // Bit 0 falls inside mask 0x5, so the next d() reapplies the background.
            mDirtyFlags |= 0x1L;
        }
        c(1);
        super.k();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings LocalizableStrings) {
        
    }

    /**
     * Marks bit 0 and returns true only for fieldId 0; any other id returns false.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
