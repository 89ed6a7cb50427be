/*
 * Binding for a map spot category layout whose only id-mapped view is a recycler view; it applies
 * no values to any view. Setters and observed-field callbacks still track changes as bits in
 * dirtyFlags, which d() simply clears and f() checks.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class MapSpotCategoryBinding extends ColorsBaseBinding2 {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The recycler view takes slot 1 of the two-slot array built in the constructor; slot 0 is
        // the FrameLayout root.
        viewIdMap.put(R.id.map_spot_category_my_recycler_view, 1);
    }

    public MapSpotCategoryBinding(View root) {
        super(root, 3, null);
        // Two slots: 0 holds the FrameLayout whose tag is cleared next, and 1 holds the recycler
        // view found through viewIdMap.
        final Object[] bindingMapResult = r4.i_2.h(root, 2, viewIdMap);
        final RecyclerView recyclerView = (RecyclerView) bindingMapResult[1];
        ((FrameLayout) bindingMapResult[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x8 marks the initial bind, and d() clears it like any other bit.
            this.dirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final void d() {
        // Nothing is read or applied, so clearing the bits under the lock is the whole bind;
        // afterwards f() returns false until a new bit is set.
        synchronized(this) {
            this.dirtyFlags = 0;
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
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 sets 0x1 for drawables, slot 1 sets 0x2 for colors and slot 2 sets 0x4 for
        // strings, each only for fieldId 0; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return onChangeDrawables(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 2 :
                LocalizableStrings strings = (LocalizableStrings) object;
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

    @Override
    public final void setColors(Colors colors) {
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    public final boolean onChangeDrawables(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
}
