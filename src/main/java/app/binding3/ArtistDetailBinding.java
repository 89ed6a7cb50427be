/*
 * Keeps the artist-detail layout's container, title text and button painted from a Colors theme.
 * The constructor splits a seven-slot view array, filled with help from viewIdIndex, into typed
 * views and then marks the binding dirty with the first-bind bit. setColors, and j for field 0
 * element 0, set bit 1 of dirtyFlags, while j for field 1 element 0 sets bit 2. d() takes and
 * clears the flags under the object lock and repaints when bit 1 or bit 4 was pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

public final class ArtistDetailBinding extends ButtonTitleBinding {
    /**
     * Slots 3 to 6 of the view array, keyed by layout id. The constructor reads them as the tags
     * row, the reserved button, the reserve button and the like button.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Bit 1 is colors changed, bit 2 strings changed and bit 4 the first bind. The starting -1
     * sets every bit, but only until the constructor overwrites it with 4.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;
    public Colors colors;

    static {
        viewIdIndex.put(R.id.artist_detail_timetable_tags, 3);
        viewIdIndex.put(R.id.artist_detail_timetable_reserved_button, 4);
        viewIdIndex.put(R.id.artist_detail_timetable_reserve_button, 5);
        viewIdIndex.put(R.id.artist_detail_like_button, 6);
    }

    public ArtistDetailBinding(View root) {
        // Slot 0 is the container, 1 the title and 2 the button, and slots 3 to 6 follow
        // viewIdIndex.
        this(root, r4.i_2.h(root, 7, viewIdIndex));
    }
    private ArtistDetailBinding(View root, Object[] bindings) {
        super(root, (MaterialButton)bindings[2], (TextView)bindings[1]);
        ImageButton likeButton = (ImageButton)bindings[6];
        MaterialButton reserveButton = (MaterialButton)bindings[5];
        MaterialButton reservedButton = (MaterialButton)bindings[4];
        LinearLayout tags = (LinearLayout)bindings[3];
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.button.setTag((Object)null);
        this.titleView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 4 is set, so the first d() run paints even though setColors has not been
            // called yet. With colors still null, that run writes 0 to both text colors and to the
            // background.
            this.dirtyFlags = 4L;
        }
        this.k();
    }


    @Override
    public final void d() {
        long colorsDirtyFlags = 0L;
        synchronized(this) {
            colorsDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 5 covers bits 1 and 4. A snapshot of 2 (strings only) gives false and leaves the
        // views untouched, while 1, 4 or 5 repaints.
        boolean colorsFieldNotNull = (5L & colorsDirtyFlags) != 0L;

        Colors colors = this.colors;
        int textColorSecondary = 0;
        int windowBackground = 0;
        // Null colors leave the text and background colors at 0, which is transparent.
        if (colorsFieldNotNull) {
            if (colors != null) {
                windowBackground = colors.getColor(e.getContext(), "windowBackground");
                textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
            this.button.setTextColor(textColorSecondary);
            this.titleView.setTextColor(textColorSecondary);
            ViewBackgroundAdapter.setBackgroundColor(windowBackground, this.container);
        }
    }

    public final void setColors(Colors colors) {
        this.m(0, colors);
        this.colors = colors;
        synchronized(this) {
            // The bit is set under the lock, so it cannot be lost between d()'s read of the flags
            // and its reset.
            this.dirtyFlags |= 1L;
        }
        this.c(1);
        this.k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean j(int localFieldId, int elementId, Object value) {
        switch(localFieldId) {
            case 0: {
                Colors colors = (Colors)value;
                return this.updateColors(elementId);
            }
            case 1: {
                LocalizableStrings strings = (LocalizableStrings)value;
                // Only element 0 of field 1 sets bit 2, and d() then clears that bit without
                // repainting.
                if (elementId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    public final boolean updateColors(int localFieldId) {
        switch(localFieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
}
