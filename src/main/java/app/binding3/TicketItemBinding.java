/*
 * Colours a ticket row, setting text colours on four labels and a background colour on one of them
 * from a Colors model. The constructor maps ten slots, five of which are found only by id, then
 * clears tags, sets bit 2 for the initial bind and schedules a rebind. setColors, or a fieldId 0
 * change on the registered Colors, sets bit 0. A fieldId 0 change on the strings object under
 * local id 1 sets bit 1. executeBindings checks the mask 0x5, which is colours or initial bind,
 * looks up three named colours and applies them in one block.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import databinding.DataBindings;

public final class TicketItemBinding extends TicketInfoBinding {
    /**
     * Five layout ids map to slots 5 to 9 for views that are only located, not bound.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_ticket_icon, 5);
        sViewsWithIds.put(R.id.id_ticket_type_container, 6);
        sViewsWithIds.put(R.id.id_ticket_detail_text, 7);
        sViewsWithIds.put(R.id.id_ticket_check, 8);
        sViewsWithIds.put(R.id.id_ticket_disclosure, 9);
    }
    // bit 0: colors, bit 1: strings, bit 2: initial full rebind
    public long dirtyFlags0 = -1L;

    public TicketItemBinding(View view) {
        // Ten slots are mapped: 0 is the container LinearLayout, 1 to 4 are the TextViews passed
        // to the base, and 5 to 9 are the views found by id.
        this(view, DataBindings.mapBindings(view, 10, sViewsWithIds));
    }

    private TicketItemBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        // views that are only looked up by id are still type-checked
        ImageView ticketCheck = (ImageView) bindings[8];
        TextView ticketDetailText = (TextView) bindings[7];
        ImageView ticketDisclosure = (ImageView) bindings[9];
        ImageView ticketIcon = (ImageView) bindings[5];
        LinearLayout ticketTypeContainer = (LinearLayout) bindings[6];
        label.setTag(null);
        container.setTag(null);
        subtitle.setTag(null);
        price.setTag(null);
        note.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 4L sets only bit 2, which falls inside the 0x5 mask, so the first pass
            // applies every colour.
            dirtyFlags0 = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change during the pass sets a new bit
            // instead of being lost.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.mColors;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        // The mask 0x5 is bit 0 plus bit 2. Example: flags of 0x2 from a strings change give 0x2 &
        // 0x5 = 0, so nothing is applied.
        if ((dirtyFlags & 0x5) != 0) {
            // When colors is null every value stays 0, which is transparent for both the text
            // colours and the label background.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsTertiaryGroupedBackground = colors.getColor(root.getContext(), "tertiaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.label.setTextColor(colorsTextColorSecondary);
            // Each pass builds a new ColorDrawable from the looked-up colour and sets it as the
            // label's background.
            this.label.setBackground(new ColorDrawable(colorsTertiaryGroupedBackground));
            // Only the subtitle uses the tertiary colour. The label, price and note share the
            // secondary colour.
            this.subtitle.setTextColor(colorsTextColorTertiary);
            this.price.setTextColor(colorsTextColorSecondary);
            this.note.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags0 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from case 0 of onFieldChange. Only fieldId 0 sets bit 0.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags0 |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                return onColorsChanged(fieldId);
            case 1 :
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                // A whole-object change on the strings object, local id 1, sets bit 1.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers on the new Colors under local id 0, which onFieldChange routes to
        // onColorsChanged.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        // Property id 1 tells observers that the colors variable changed.
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
    }
}
