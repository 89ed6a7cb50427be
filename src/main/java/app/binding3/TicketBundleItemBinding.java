/*
 * Colors a ticket bundle row's label with the palette's secondary text color. setColors and the
 * Colors change callback set bit 0x1 and request a rebind, and the constructor sets 0x2 for the
 * first pass. executeBindings clears the flags and recolors the label when either bit is present.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class TicketBundleItemBinding extends TextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The icon and the button take slots 2 and 3 of the four-slot array; slot 0 is the root
        // layout and slot 1 is the label.
        viewIds.put(R.id.ticket_bundle_item_icon, 2);
        viewIds.put(R.id.ticket_bundle_item_button, 3);
    }
    public long dirtyFlags = -1;
    public TicketBundleItemBinding(final View view) {
        this(view, mapBindings(view, 4, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private TicketBundleItemBinding(final View view, final Object[] objects) {
        super(view, (TextView) objects[1]);
        ((LinearLayout) objects[0]).setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the first pass sets the label color even before a
            // palette is set.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColorSecondary = 0;
        final Colors colors = this.colors;
        // For example, after construction 0x2 & 0x3 = 0x2, and after setColors 0x1 & 0x3 = 0x1;
        // both recolor the label.
        final long n = dirtyFlags & 0x3L;
        // With a null palette the color stays 0, and a dirty pass gives the label text color 0.
        if (n != 0L && colors != null) {
            textColorSecondary = colors.resolveColor(this.rootView.getContext(), "textColorSecondary");
        }
        if (n != 0L) {
            this.label.setTextColor(textColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onColorsChanged((Colors) o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Registering under slot 0 sends this palette's change notifications to case 0 of
        // onFieldChange.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Change id 0 marks colors dirty and returns true; any other id returns false and marks
     * nothing.
     */
    private boolean onColorsChanged(final Colors colors, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

}
