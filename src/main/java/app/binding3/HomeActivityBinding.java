/*
 * Binds a toolbar's color to a Colors value through a set of pending-change bits. setColors and
 * the field-change callback j set bits in dirtyFlags under the object lock. f reports whether any
 * bit is pending. d takes and clears the bits, then recolors the toolbar only when the colors bit
 * was set. Drawable and string changes are recorded as bits, but the icon and title setters are
 * empty.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;

public final class HomeActivityBinding extends ToolbarContainerBinding {
    /**
     * Maps layout view IDs to their slots in the bindings array; these entries use slots 2 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 drawables, 2 colors, 4 strings
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.home_recycler_view, 2);
        sViewsWithIds.put(R.id.home_navi_logo, 3);
        sViewsWithIds.put(R.id.home_child_container, 4);
    }

    @Override
    public final void d() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a bit set while the views below
        // are updated stays pending for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 0xa keeps bits 2 and 8. Of the bits this class sets, only colors (2) passes, so a
        // drawables-only change (flags 1) gives colorsDirty 0 and the toolbar is left alone.
        long colorsDirty = dirtyFlags & 0xaL;
        int navigationBarBackground = colorsDirty != 0L && colors != null
                ? colors.getColor(e.getContext(), "navigationBarBackground") : 0;
        if (colorsDirty != 0L) {
            ScreenRefreshAction.setToolbarColor(navigationBarBackground, toolbar);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            // Flags start at 0 in this class because no initial-bind bit is set, so this returns
            // false until setColors or a field change marks a bit.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Dispatches on the observed slot: 0 is drawables, 1 colors and 2 strings, and any other
        // slot reports no change. Only fieldId 0 sets a bit.
        if (localFieldId != 0) {
            boolean changed = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            Colors colors = (Colors) object;
            return onColorsChanged(fieldId);
        }
        Drawables drawables = (Drawables) object;
        return onDrawablesChanged(fieldId);
    }

    @Override
    public final void setColors(Colors colors) {
        m(1, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        c(1);
        k();
    }

    @Override
    public final void setIcon(Drawables drawables) {}

    @Override
    public final void setToolbarTitle(LocalizableStrings strings) {}

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onDrawablesChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public HomeActivityBinding(View root, FrameLayout appBar, Toolbar toolbar) {
        super(root, appBar, toolbar);
    }
}
