/*
 * Binds a timetable row's label, two buttons and root layout to themed colors and localized
 * strings. Each setter records its dirty bit under the lock and calls k(). d() takes and clears
 * the flags in one step, then applies only the groups whose bits were pending. j() routes change
 * events by child index to the handler that sets the matching bit.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import layout.LayoutBindingAdapters;

/**
 * Data-binding view holder for the artist timetable row. Dirty bits: 0x1 colors, 0x2
 * strings, 0x4 initial full bind.
 */
public final class ArtistDetailTimetableBinding extends ToolbarActionBinding {

    /**
     * Maps the reserved button's view id to slot 4, which is the index the constructor reads it
     * from.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        SparseIntArray x = new SparseIntArray();
        x.put(R.id.artist_detail_timetable_reserved_button, 4);
        viewIdIndex = x;
    }

    /**
     * The constructor replaces -1 with 4, so only the initial bit is pending after construction.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public Colors colors;
    public LocalizableStrings strings;

    public ArtistDetailTimetableBinding(View view) {
        this(view, r4.i_2.h(view, 5, viewIdIndex));
    }

    private ArtistDetailTimetableBinding(View view, Object[] bindings) {
        super(view, (TextView) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        MaterialButton reservedButton = (MaterialButton) bindings[4];
        label.setTag(null);
        ((MaterialButton) button).setTag(null);
        root.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // 0x4 falls inside both mask 6 and mask 5 in d(), so the first pass fills the text and
        // every color.
        synchronized (this) {
            dirtyFlags = 4l;
        }
        k();
    }

    @Override
    public final void d() {
        long dv;
        // Reading and clearing under one lock means a bit set by a setter on another thread either
        // lands in this pass or stays for the next one. It is never lost between the read and the
        // reset.
        synchronized (this) {
            dv = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalizableStrings t = this.strings;

        // Mask 6 covers the strings bit (0x2) and the initial bit (0x4). A null strings object
        // gives a null like button text.
        String v = ((dv & 6) != 0)
                ? ((t != null) ? t.c(e.getContext(), "artist_detail_add_to_my_timetable") : null)
                : null;

        if (((dv & 6) != 0)) {
            s4.a_2.a(button, v);
        }

        // Example: after setStrings alone, dv is 0x2. dv & 6 is 2, so the like text is set, while
        // dv & 5 is 0, so no color is touched.
        Colors colors = this.colors;
        int artistButtonTextInactive = 0;
        int textColorSecondary = 0;
        int windowBackground = 0;
        // Mask 5 covers the colors bit (0x1) and the initial bit (0x4). Null colors leave every
        // value at 0, which is transparent.
        if ((dv & 5) != 0) {
            if (colors != null) {
                artistButtonTextInactive = colors.getColor(e.getContext(), "artistButtonTextInactive");
                textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
                windowBackground = colors.getColor(e.getContext(), "windowBackground");
            }
            label.setTextColor(textColorSecondary);
            ((MaterialButton) button).setTextColor(artistButtonTextInactive);
            ((MaterialButton) root).setTextColor(textColorSecondary);
            LayoutBindingAdapters.setBackgroundColor(windowBackground, rootLayout);
        }
    }

    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // Bit 0x1 makes the next d() refresh the label, both buttons and the layout background.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        // Bit 0x2 alone makes the next d() refresh only the like button's text.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int indexChild, int field, Object listener) {
        // Index 0 and index 1 match the first argument that setColors and setStrings pass to m().
        // Any other index reports no change.
        switch (indexChild) {
            case 0:
                Colors colors = (Colors) listener;
                return onChangeColors(field);
            case 1:
                return onChangetExtOfToolbar((LocalizableStrings) listener, field);
        }
        return false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    public final boolean onChangeColors(int field) {
        // Only field 0 marks colors dirty and returns true. Any other field leaves the flags alone
        // and returns false.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangetExtOfToolbar(LocalizableStrings object, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
