/*
 * Binds a menu item built from several root views, and sets only its text color from the color
 * set. setColors and j set dirty bits. d copies and clears them, then writes the text color when
 * the colors bit or the initial-bind bit is set. Drawables and strings have dirty bits and change
 * handlers, but their setters are empty and d tests neither bit on its own.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class FeaturedSpotMenuItemBinding extends DrawableTextBinding {
    /**
     * Maps view ids to indexes in the bindings array: the background goes to 2 and the icon to 3.
     * Indexes 0 and 1 are the frame and the text view cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_bg, 2);
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_icon, 3);
    }

    // bit 0: drawables, bit 1: colors, bit 2: strings, bit 3: initial bind
    public long dirtyFlags;

    public FeaturedSpotMenuItemBinding(View[] roots) {
        this(roots, r4.i_2.i(roots, 4, sViewsWithIds));
    }

    private FeaturedSpotMenuItemBinding(View[] roots, Object[] bindings) {
        super(roots[0], (AppCompatTextView) bindings[1]
        );
        // -1L sets every bit during setup; it is replaced below by the initial-bind bit 0x8.
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        l(roots);
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 tracks drawables, slot 1 colors and slot 2 strings. Only field 0 of a watched
        // object sets its bit; any other field or slot returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables(fieldId);
            case 1 :
                return onChangeColors(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    // this layout binds no drawables
    @Override
    public final void setDrawables(Drawables Drawables) {}
    @Override
    public final void setColors(Colors Colors) {
        // Slot 1 here matches the colors case in j, and bit 0x2 is the colors bit that d() tests.
        m(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(1);
        k();
    }
    // this layout binds no strings
    @Override
    public final void setStrings(LocalizableStrings Strings) {}
    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit 0x2 as setColors, so a change reported inside the current set is handled
     * like a new set.
     */
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving during this pass stays pending
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int _colorsColor = 0;

        // 0xa is colors 0x2 plus initial bind 0x8. For example, a drawables-only change leaves
        // 0x1, and 0x1 & 0xa = 0, so the text color is not rewritten.
        if ((dirtyFlags & 0xaL) != 0) {


                if (colors != null) {
                    // With colors null the value stays 0, and 0 is passed to setTextColor.
                    _colorsColor = colors.c(e.getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.textView.setTextColor(_colorsColor);
        }
    }
}
