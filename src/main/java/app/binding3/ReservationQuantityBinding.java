/*
 * Sets the background color of a reservation payment quantity row. The title, minus button, count
 * and plus button are looked up by id but are neither kept nor bound. Colors changes set bit 0x1
 * through setColors or j(), strings changes seen by j() set 0x2, and the constructor sets 0x4 for
 * the first bind. d() takes and clears the bits and recolors the container when 0x1 or 0x4 is
 * present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class ReservationQuantityBinding extends PaymentQuantityBinding {
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These four views take slots 1 to 4 of the five-slot array; slot 0, the container, is
        // filled by position.
        viewIdMap.put(R.id.reservation_order_payment_quantity_title, 1);
        viewIdMap.put(R.id.reservation_order_payment_quantity_minus, 2);
        viewIdMap.put(R.id.reservation_order_payment_quantity_count, 3);
        viewIdMap.put(R.id.reservation_order_payment_quantity_plus, 4);
    }

    public ReservationQuantityBinding(View root) {
        super(root, 2, null);
        // The lookup happens after the super call, because Java requires the super call to come
        // first in a constructor.
        final Object[] bindingMapResult = r4.i_2.h(root, 5, viewIdMap);

        final TextView countText = (TextView) bindingMapResult[3];
        final ImageView minusButton = (ImageView) bindingMapResult[2];
        final ImageView plusButton = (ImageView) bindingMapResult[4];
        final TextView titleText = (TextView) bindingMapResult[1];

        this.containerLayout = (LinearLayout) bindingMapResult[0];
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 passes the 0x5 test, so the first bind sets the background even without a Colors
            // object, using color 0.
            this.dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        // Example: a strings change leaves 0x2, and 0x2 & 0x5 is 0, so nothing is applied, though
        // f() returned true until this pass cleared the bit. After setColors, 0x1 & 0x5 is 1 and
        // the background is set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsProperty = colors;
        // requested color if the argument is not null
        int androidColorSecondaryGroupedBackground = 0;
        if(((dirtyFlags & 0x5) != 0)) {
            if(colorsProperty != null) {
                // read colorsProperty.secondaryGroupedBackground
                androidColorSecondaryGroupedBackground = colorsProperty.getColor(e.getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            app.binding.tint.ViewBackgroundAdapter.setBackgroundColor(androidColorSecondaryGroupedBackground, this.containerLayout);
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 is Colors and sets 0x1, and slot 1 is LocalizableStrings and sets 0x2, each only
        // for fieldId 0; other slots return false.
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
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

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    /**
     * Called by j() for slot 0; returns true only for fieldId 0.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
}
