/*
 * Colors the label of a ticket-detail date item with textColorSecondary from a Colors theme.
 * setColors, or a change reported for local field 0, sets 0x1, and the constructor sets 0x2. d()
 * takes and clears the flags and sets the label's text color whenever either bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TicketDetailDateItemBinding extends LabelBinding2 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The background and icon ids take slots 2 and 3 of the four-slot array and get no field;
        // slot 1 is the label and slot 0 a FrameLayout.
        viewIndexes.put(R.id.ticket_detail_date_item_background, 2);
        viewIndexes.put(R.id.ticket_detail_date_item_icon, 3);
    }

    /**
     * 0x1 means colors changed and 0x2 means bind everything; both are read and written under
     * this.
     */
    public long dirtyFlags;

    public TicketDetailDateItemBinding(View root) {
        this(root, h(root, 4, viewIndexes));
    }

    private TicketDetailDateItemBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);
        dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask, so the label is colored on the first pass.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsObj = this.colors;
        int colorsTextColorSecondaryColors = 0;
        // With no Colors the color stays 0 and is still applied to the label.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colorsObj != null) {
                colorsTextColorSecondaryColors = colorsObj.getColor(e.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelView.setTextColor(colorsTextColorSecondaryColors);
        }
    }
    @Override
    public final boolean f() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the colors, is handled; other fields return false.
        switch (localFieldId) {
            case 0 :
                return onFieldChange3((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    private boolean onFieldChange3(Colors colors, int fieldId) {
        // Only field id 0 marks 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
