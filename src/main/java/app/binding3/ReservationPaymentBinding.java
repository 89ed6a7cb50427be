/*
 * Binds a payment row made of a background frame, an icon and two text views. Whenever a pass runs
 * with bit 0x1 or 0x2 pending, it writes the value 0 to the background, the icon tint and both
 * text colors. The constructor and invalidateAll set the initial bit 0x2, and onFieldChange sets
 * 0x1 when slot 0 reports field 0. setVariable returns false for every id, so no variable can be
 * set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galritro.app.R;


public final class ReservationPaymentBinding extends ImageLabelsBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the background item id is listed, at index 4. The four views cast in the
        // constructor sit at indexes 0 to 3.
        sViewsWithIds.put(R.id.reservation_order_payment_item_background, 4);
    }

    public final FrameLayout backgroundLayout;

    // bit 0: colors, bit 1: initial bind
    public long dirtyFlags;

    public ReservationPaymentBinding(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ReservationPaymentBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
        // -1L sets every bit during setup, then the flags are narrowed to the initial bit 0x2.
        this.dirtyFlags = -1L;
        this.backgroundLayout = (FrameLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a change during this pass stays pending for the
            // next one.
            this.dirtyFlags = 0;
        }
        // no colors are read here, so every view gets the value 0
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(0));
            this.titleView.setTextColor(0);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.iconView, 0);
            this.subtitleView.setTextColor(0);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 with field 0 sets bit 0x1 and returns true. Any other slot or field returns false
        // and sets nothing.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and drops any pending 0x1. The 0x3 test still passes, so the next pass
            // rewrites every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
