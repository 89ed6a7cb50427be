/*
 * Paints the settings layout's FrameLayout container with the Colors theme's "groupedBackground"
 * entry. Three local fields are tracked: drawables set dirty bit 1, colors bit 2 and strings bit
 * 4, with bit 8 for the first bind, and j routes each callback by field id. d() takes and clears
 * the flags under the lock and repaints only when bit 2 or bit 8 was pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class SettingsBinding extends DrawableStringBinding {
    /**
     * Layout ids for slots 1 and 2 of the three-slot view array; slot 0 is read as the container
     * without an entry here.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Bit 1 means drawables changed, 2 colors changed, 4 strings changed and 8 first bind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    static {
        viewIdIndex.put(R.id.settings_recycler_view, 1);
        viewIdIndex.put(R.id.setting_child_container, 2);
    }

    public SettingsBinding(View root) {
        this(root, r4.i_2.h(root, 3, viewIdIndex));
    }

    // The views are mapped before the superclass constructor runs.
    private SettingsBinding(View root, Object[] bindings) {
        super(root, 3, null);
        // Slots 1 and 2, the child container and the recycler view, are cast but not kept; only
        // slot 0 is stored.
        FrameLayout container = (FrameLayout)bindings[2];
        RecyclerView recyclerView = (RecyclerView)bindings[1];
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 8 is set, and 8 & 0xa is nonzero, so the first d() paints the background
            // even before setColors is called.
            this.dirtyFlags = 8L;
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

        Colors colors = this.colors;
        // Colors changed (2) or initial binding (8).
        boolean colorsFieldNotNull = (0xaL & colorsDirtyFlags) != 0L;
        int colorGroupedBackground = 0;
        // A drawables-only snapshot of 1 gives 1 & 0xa = 0, so neither the color lookup nor the
        // adapter call runs.
        if (colorsFieldNotNull && colors != null) {
            colorGroupedBackground = colors.getColor(this.e.getContext(), "groupedBackground");
        }

        if (colorsFieldNotNull) {
            BackgroundBindingAdapter.setBackgroundColor(colorGroupedBackground, this.container);
        }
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
            // Field 0 is Drawables, 1 is Colors and 2 is LocalizableStrings, and setColors passes
            // field id 1 to m, matching case 1 here.
            case 0: {
                Drawables drawables = (Drawables)value;
                return this.updateDrawables(elementId);
            }
            case 1: {
                Colors colors = (Colors)value;
                return this.updateColors(elementId);
            }
            case 2: {
                LocalizableStrings strings = (LocalizableStrings)value;
                if (elementId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors value) {
        // Field id 1 here lines up with the Colors case in j, and bit 2 lines up with the mask in
        // d().
        this.m(1, value);
        this.colors = value;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.c(1);
        this.k();
    }

    @Override
    public final void setDrawables(Drawables value) {
    }

    @Override
    public final void setStrings(LocalizableStrings value) {
    }

    public final boolean updateColors(int localFieldId) {
        switch(localFieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean updateDrawables(int localFieldId) {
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
