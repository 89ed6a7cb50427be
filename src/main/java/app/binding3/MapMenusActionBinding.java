/*
 * Holds a menu action row whose save and share buttons are id-mapped into slots 1 and 2, with the
 * root LinearLayout in slot 0. Changes are tracked as bits: 0x1 for drawables, 0x2 for colors, 0x4
 * for strings, and 0x8 for the initial bind set by the constructor. d() only clears these bits and
 * writes to no view. f() reports pending work while any bit is set, with all access locked on this
 * instance.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MapMenusActionBinding extends SectionBinding {

    public static final SparseIntArray viewIdMap;
    // 0x1: drawables changed, 0x2: colors changed, 0x4: strings changed, 0x8: initial bind pending.
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.map_menus_action_save_button, 1);
        // The slot count of 3 passed below covers the root at slot 0 plus these two mapped
        // buttons.
        viewIdMap.put(R.id.map_menus_action_share_button, 2);
    }

    public MapMenusActionBinding(View root) {
        this(root, r4.i_2.h(root, 3, viewIdMap));
    }

    private MapMenusActionBinding(View root, Object[] bindings) {
        super(root, 3, null);
        // Every bit starts set; the locked write below then narrows the state to the initial-bind
        // bit 0x8.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final void d() {
        synchronized(this) {
            // After this reset f() returns false until j() or a bind call sets another bit.
            dirtyFlags = 0;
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
        // Field ids 0, 1 and 2 raise bits 0x1, 0x2 and 0x4 respectively; any other id returns
        // false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables(childId);
            case 1 :
                return onChangeColors(childId);
            case 2 :
                return onChangeStrings(childId);
        }
        return false;
    }

    @Override
    public final void bindColors(Colors Colors) {
    }

    public final boolean onChangeDrawables(int childId) {
        // Only a whole-object change (childId 0) counts; property-level ids return false.
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeColors(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(int childId) {
        if (childId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
