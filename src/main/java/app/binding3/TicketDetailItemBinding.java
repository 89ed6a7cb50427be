/*
 * Binds a ticket detail row whose only bound value is the text color of one AppCompatTextView,
 * taken from textColorSecondary in a Colors palette. The background view, icon and detail text are
 * looked up through viewIds but left untouched. setColors and palette change notices set bit 1 of
 * dirtyFlags, the constructor sets bit 2 for the first bind, and d reapplies the color when either
 * bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TicketDetailItemBinding extends ColorTextBindingBase {
    /**
     * Slots 2 to 4 hold the background, icon and detail views; slots 0 and 1, the FrameLayout root
     * and the text view, are not listed.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ticket_detail_item_background, 2);
        viewIds.put(R.id.ticket_detail_item_icon, 3);
        viewIds.put(R.id.ticket_detail_item_detail, 4);
    }

    public long dirtyFlags = -1;

    public TicketDetailItemBinding(View root) {
        this(root, r4.i_2.h(root, 5, viewIds));
    }

    private TicketDetailItemBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);
        View background = (View) bindings[2];
        AppCompatTextView detailView = (AppCompatTextView) bindings[4];
        ImageView iconView = (ImageView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        // Stored in mcolors, not colors, because that is the field d reads.
        this.mcolors = colors;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        c(1);
        k();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeColors(Colors Value, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = mcolors;
        int colorsTextColorSecondary = 0;

        // A null palette leaves the color at 0, and the text view still receives it whenever a
        // flag is set.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read textColorSecondary
            colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.textView.setTextColor(colorsTextColorSecondary);
        }
    }
}
