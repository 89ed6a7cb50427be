/*
 * Binds a Colors object to a FrameLayout that wraps a RecyclerView and paints the frame with
 * "groupedBackground". The flag word has four bits: 0x1 drawables, 0x2 colors, 0x4 strings and 0x8
 * full rebind. j accepts change events for all three observable slots and records their bits. d
 * reads only the colors, testing mask 0xa. A drawables or strings bit therefore only keeps f
 * reporting pending work until the next pass clears it.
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

import app.binding.BackgroundBindingAdapter;

public final class InfoRecyclerBinding extends ColorsDrawablesStringsBinding {

    /**
     * Puts the recycler view at index 1 of the two-entry bindings array; index 0 is the container.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_recycler_view, 1);
    }
    public long mDirtyFlags = -1L;

    public InfoRecyclerBinding(View root ) {
        this(root, r4.i_2.h(root, 2, sViewsWithIds));
    }

    private InfoRecyclerBinding(View root, Object[] bindings) {
        super(root, 3, null);
        // Type-checks a mapped view that is not bound here.
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starts at the full-rebind bit 0x8, so the first pass paints the background.
            mDirtyFlags = 0x8l;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Slot 0 carries drawables, slot 1 colors and slot 2 strings. Each handler sets its own
        // bit only for field id 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                Drawables drawables = (Drawables) object;
                return handleDrawablesChange(fieldId);
            case 1 :
                Colors colors = (Colors) object;
                return handleColorsChange(fieldId);
            case 2 :
                return handleStringsChange((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    public final boolean handleColorsChange(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
        }
        return false;
    }
    public final boolean handleDrawablesChange(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }
    private boolean handleStringsChange(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsGroupedBackground = 0;
        Colors colors = mColors;
        // 0xa is 0x2 | 0x8. A strings change leaves 0x4, and 0x4 & 0xa = 0, so the background is
        // not touched.
        if ((dirtyFlags & 0xal) != 0) {
            if(colors != null) {
                // read colors.getColor(e.getContext(), "groupedBackground")
                androidColorsGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0xal) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(androidColorsGroupedBackground, this.container);
        }
    }
    public final FrameLayout container;

    @Override
    public final void setColors(Colors colors) {
        this.m(1, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        this.c(1);
        super.k();
    }

    // Drawables are not used by this layout.
    @Override
    public final void setDrawables(Drawables drawables) {}

    // Strings are not used by this layout.
    @Override
    public final void setStrings(LocalizableStrings strings) {}
}
