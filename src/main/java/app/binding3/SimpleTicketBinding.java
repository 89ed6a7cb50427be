/*
 * Applies theme colors to a ticket row whose title, subtitle, container, check, detail and
 * accessory views are given by the caller and kept by SimpleTicketBindingBase. setColors registers
 * the Colors object in slot 0, stores it, marks bit 0x1 and requests a rebind. onFieldChange marks
 * 0x1 for field 0 of slot 0 and 0x2 for field 0 of slot 1. executeBindings snapshots and clears
 * the flags and, when mask 0x5 matches, reads three colors and writes them to five of the views.
 * dirtyFlags starts at zero and the constructor sets no bits, so a pass is pending only after a
 * setter or a change event marks one.
 */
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

final public class SimpleTicketBinding extends SimpleTicketBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.simple_ticket_check, 6);
        viewIds.put(R.id.simple_ticket_disclosure, 7);
    }
    // 0x1: colors changed, 0x2: strings changed.
    public long dirtyFlags;
    public Colors colors;

    public SimpleTicketBinding(final View root, final TextView titleView,
                               final TextView subtitleView, final LinearLayout containerView,
                               final ImageView checkView, final TextView detailView,
                               final TextView accessoryView) {
        // Views are supplied by the caller rather than mapped from the root in this class.
        super(root, titleView, subtitleView, containerView, checkView, detailView, accessoryView);
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and reset under one lock, so a bit set during the pass is kept for the next
            // one.
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        int colorAccent = 0;
        int textColorSecondary = 0;
        int tertiaryGroupedBackground = 0;
        // Mask 0x5 is bits 0x1 and 0x4: flags 1 after setColors enters the block, while flags 2
        // from a strings event alone does not.
        dirty = (dirtyFlags & 0x5L) != 0L;
        if (dirty) {
            // Null colors leave every value at 0, which is transparent.
            if (colors != null) {
                tertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                colorAccent = colors.getColor(getRoot().getContext(), "colorAccent");
            }
            // Title takes colorAccent; the subtitle, container tint, detail and accessory share
            // textColorSecondary, and the subtitle also gets the tertiary background.
            titleView.setTextColor(colorAccent);
            subtitleView.setTextColor(textColorSecondary);
            // A new ColorDrawable is built on each pass that enters this block.
            subtitleView.setBackground(new ColorDrawable(tertiaryGroupedBackground));
            TextColorBinder.applyTintColor(containerView, textColorSecondary);
            detailView.setTextColor(textColorSecondary);
            accessoryView.setTextColor(textColorSecondary);
        }
    }

    public void setColors(final Colors colors) {
        // Slot 0 is the slot whose field-0 events onFieldChange turns into bit 0x1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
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

    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        // Slot 1 is handled inline and slot 0 goes to setColorsDirty; any other slot returns
        // false.
        if (localFieldId != 0) {
            boolean dirtyFlag = false;
            if (localFieldId != 1) {
                return false;
            }
            final LocalizableStrings strings =  (LocalizableStrings) value;
            // Only field 0 of slot 1 sets bit 0x2.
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
     * Sets the colors bit and returns true only for field id 0; other ids return false with the
     * flags unchanged.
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
