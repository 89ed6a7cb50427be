/*
 * Paints a LinearLayout container with the secondaryGroupedBackground color of a Colors value,
 * using the same dirty-bit scheme as the other bindings here. setColors and j() set bits under the
 * lock, f() reports pending bits, and d() clears them and repaints when bit 0 or bit 2 was set.
 * The constructor sets bit 2 so the first d() paints the container.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

public final class PaymentInfoBinding extends ColorStringsHolderBinding {

    /**
     * Gives the title and detail views slots 1 and 2 of the three-slot array built in the
     * constructor; only slot 0, the container, is kept as a field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_payment_info_title, 1);
        sViewsWithIds.put(R.id.reservation_order_payment_info_detail, 2);
    }
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public PaymentInfoBinding(View root) {
        this(root, r4.i_2.h(root, 3, sViewsWithIds));
    }

    private PaymentInfoBinding(View root, Object[] bindings) {
        super(root, 2, null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 4;
        }

        k();
    }


    @Override
    public final void d() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Colors colors = this.colors;

        int colorsSecondaryGroupedBackgroundColor = 0;

        // Mask 5 picks bits 0 and 2. With colors null the color stays 0, so the container is still
        // repainted, with 0, whenever the mask is non-zero.
        long colorsDirtyFlags = dirtyFlags & 5;
        if (colorsDirtyFlags != 0 && colors != null) {
            colorsSecondaryGroupedBackgroundColor = colors.getColor(this.e.getContext(), "secondaryGroupedBackground");
        }

        if (colorsDirtyFlags != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundColor, this.container);
        }
    }


    @Override
    public final boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {

        // Slot 0 routes to the colors handler and slot 1 to the strings handler. Only field id 0
        // sets a bit and returns true; every other id returns false.
        switch(localFieldId) {
            case 0: {
                return onChangeColors(fieldId);
            }
            case 1: {
                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
        }
        return false;
    }


    public final boolean onChangeColors(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }


    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            result = true;
        }
        return result;
    }


    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        c(1);
        super.k();
    }


    @Override
    public final void setStrings(LocalizableStrings strings) {
    }
}
