/*
 * Paints the root LinearLayout of a ticket quantity row with the "secondaryGroupedBackground"
 * color from a Colors value. dirtyFlags uses 0x1 for colors, 0x2 for a change in local field 1 and
 * 0x4 for the full pass set by the constructor. executeBindings takes and clears them under the
 * lock and applies the color when 0x1 or 0x4 is set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.galritro.app.R;

import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class TicketOrderPaymentQuantityBinding extends ColorsAndStringsBindingBase {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;

        int colorsColorPrimaryGroupTertiaryBackground = 0;

        // Mask 0x5 is colors or full pass; bit 0x2 alone makes hasPendingBindings true, and the
        // next pass clears it without touching the view.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupTertiaryBackground = colors.getColor(rootView.getContext(), "secondaryGroupedBackground");


            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With colors null the background is set to color 0.
            ViewBackgroundAdapter.setBackgroundColor(colorsColorPrimaryGroupTertiaryBackground, this.rootLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is colors and goes through onColorsChanged; slot 1 reacts only to fieldId 0.
        switch (localFieldId) {
            case 0: {
                return onColorsChanged(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors in slot 0 so its change notifications reach onFieldChange, then marks
        // bit 0x1 and schedules a rebind.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    public final boolean onColorsChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {
        // Title, minus, count and plus get indices 1 to 4; index 0 is the root layout, the only
        // one kept as a field.
        idIndexMap.put(R.id.ticket_order_payment_quantity_title, 1);

        idIndexMap.put(R.id.ticket_order_payment_quantity_minus, 2);

        idIndexMap.put(R.id.ticket_order_payment_quantity_count, 3);

        idIndexMap.put(R.id.ticket_order_payment_quantity_plus, 4);

    }

    public TicketOrderPaymentQuantityBinding(View root) {
        // Tells the base class to track two local fields.
        super(root, 2, null);
        // Collects the views into a 5-slot array matching the indices in idIndexMap.
        Object[] bindings = ViewDataBinding.mapBindings(root, 5, idIndexMap);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
