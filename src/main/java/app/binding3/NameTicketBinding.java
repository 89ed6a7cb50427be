/*
 * Resets the colours of a ticket row to colour int 0 without reading any Colors object. The
 * constructor fills an eight-slot array: slot 0 is the container, slots 1 to 4 are labels passed
 * to the superclass, and slots 5 to 7 are the id-mapped type container, check and disclosure
 * views. It then sets the initial-bind bit 0x4. j() turns slot 0 and slot 1 changes into bits 0x1
 * and 0x2. d() clears the bits and writes the zero colours when bit 0x1 or 0x4 was set.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galritro.app.R;

public final class NameTicketBinding extends LinkRowBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: colors changed, 0x2: strings changed, 0x4: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.name_ticket_type_container, 5);
        viewIdMap.put(R.id.name_ticket_check, 6);
        // These three ids fill slots 5 to 7; slots 0 to 4 come from binding tags, and together
        // they explain the slot count of 8.
        viewIdMap.put(R.id.name_ticket_disclosure, 7);
    }

    public NameTicketBinding(View root) {
        this(root, r4.i_2.h(root, 8, viewIdMap));
    }

    private NameTicketBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[2],
            (LinearLayout) bindings[0],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[1]);
        // Every bit starts set; the locked write below then narrows the state to the initial-bind
        // bit 0x4.
        this.dirtyFlags = -1L;
        this.titleLabel.setTag(null);
        this.container.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            // Reading and clearing under one lock keeps a change raised during this pass from
            // being dropped.
            dirtyFlags = 0;
        }
        // Mask 5 is 0x1 | 0x4; a strings change alone (0x2) gives 0 and only clears the flags.
        if ((_dirtyFlags & 5) != 0) {
            // Colour int 0 is ARGB with alpha 0, and the same value goes to every text colour and
            // to the title's ColorDrawable background.
            this.titleLabel.setTextColor(0);
            this.titleLabel.setBackground(new ColorDrawable(0));
            this.firstLabel.setTextColor(0);
            this.secondLabel.setTextColor(0);
            this.thirdLabel.setTextColor(0);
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
    public final boolean j(int localFieldId, int childId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(childId);
            case 1 :
                // Field id 1 maps to bit 0x2, which d() does not test with mask 5.
                return onChangeStrings(childId);
        }
        return false;
    }

    public final boolean onChangeColors(int childId) {
        // Only a whole-object change (childId 0) sets the bit; property-level ids return false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
