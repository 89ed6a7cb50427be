/*
 * Colors a ticket section header: the three text views get "textColorSecondary", the first text
 * view also gets a "tertiaryGroupedBackground" background, and the root LinearLayout gets
 * "groupedBackground". Bit 0x1 of dirtyFlags marks a colors change from setColors or
 * onFieldChange, and bit 0x2 the full pass set by the constructor. executeBindings takes and
 * clears them and rewrites all five properties when either is set.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galritro.app.R;

import databinding.ViewDataBinding;
import tint.ViewBackgroundAdapter;

public final class TicketSectionHeaderBinding extends ThreeTextBinding2 {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;

        int colorsColorPrimaryGroupSecondaryBackground = 0;
        int colorsColorPrimaryGroupTertiaryBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers both bits, so a colors change and a full pass take the same path; with
        // colors null all three values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsColorPrimaryGroupSecondaryBackground = colors.getColor(rootView.getContext(), "groupedBackground");
                colorsColorPrimaryGroupTertiaryBackground = colors.getColor(rootView.getContext(), "tertiaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(rootView.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstText.setTextColor(colorsTextColorSecondary);
            // The first text view gets its background from a ColorDrawable, while the root
            // layout's goes through ViewBackgroundAdapter.
            this.firstText.setBackground(new ColorDrawable(colorsColorPrimaryGroupTertiaryBackground));
            this.secondText.setTextColor(colorsTextColorSecondary);
            this.thirdText.setTextColor(colorsTextColorSecondary);
            ViewBackgroundAdapter.setBackgroundColor(colorsColorPrimaryGroupSecondaryBackground, this.rootLayout);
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
        // Only slot 0, where setColors registers colors, is handled; other slots and field ids
        // return false.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {

        // Only the icon has an id entry, at index 4; indices 0 to 3 are the root layout and the
        // three text views.
        idIndexMap.put(R.id.id_ticket_section_header_icon, 4);

    }

    public TicketSectionHeaderBinding(View root) {
        // Passes the text views at indices 3, 1 and 2 to the superclass, each from its own
        // mapBindings call over the same 5 slots.
        super(root, (TextView) ViewDataBinding.mapBindings(root, 5, idIndexMap)[3], (TextView) ViewDataBinding.mapBindings(root, 5, idIndexMap)[1], (TextView) ViewDataBinding.mapBindings(root, 5, idIndexMap)[2]);
        Object[] bindings = ViewDataBinding.mapBindings(root, 5, idIndexMap);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 with only the full-pass bit, which passes the 0x3 test on
            // the first rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
