package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.style.TextColorBinder;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

/**
 * Ticket row binding built from views passed in, not from an inflated root.
 */
final public class SimpleTicketBinding extends SimpleTicketBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 6 and 7 continue the numbering after the views the base class holds.
        viewIds.put(R.id.simple_ticket_check, 6);
        viewIds.put(R.id.simple_ticket_disclosure, 7);
    }
    // 0x1: colors changed, 0x2: strings changed.
    public long dirtyFlags;

    public SimpleTicketBinding(final View root, final TextView titleView,
                               final TextView subtitleView, final LinearLayout containerView,
                               final ImageView checkView, final TextView detailView,
                               final TextView accessoryView) {
        super(root, titleView, subtitleView, containerView, checkView, detailView, accessoryView);
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 0x5 tests bits 0x1 and 0x4. A strings change (0x2) alone never triggers this block.
        dirty = (dirtyFlags & 0x5L) != 0L;
        if (dirty) {
            // Every color is written as 0 regardless of the bound Colors.
            titleView.setTextColor(0);
            subtitleView.setTextColor(0);
            subtitleView.setBackground(new ColorDrawable(0));
            TextColorBinder.applyTintColor(containerView, 0);
            detailView.setTextColor(0);
            accessoryView.setTextColor(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Local field 1 is the strings, and field id 0 there sets 0x2. Local field 0 is the colors,
     * handled by setColorsDirty.
     */
    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        if (localFieldId != 0) {
            boolean dirtyFlag = false;
            if (localFieldId != 1) {
                return false;
            }
            final LocalizableStrings strings =  (LocalizableStrings) value;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                    dirtyFlag = true;
                }
            }
            return dirtyFlag;
        }
        final Colors colors =  (Colors) value;
        return setColorsDirty(fieldId);
    }

    /**
     * Sets the colors bit only for field id 0, and returns whether it did.
     */
    public final boolean setColorsDirty(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
