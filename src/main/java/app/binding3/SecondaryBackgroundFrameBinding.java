/*
 * Binds a Colors object to a single FrameLayout and paints it with "secondaryGroupedBackground"
 * through BackgroundBindingAdapter. The flag word uses 0x1 for drawables, 0x2 for colors, 0x4 for
 * strings and 0x8 for a full rebind. j accepts change events on all three slots, but d tests only
 * mask 0xa, so only a colors change or a full rebind repaints the frame. setColors is the only
 * setter defined here, and it sets bit 0x2.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class SecondaryBackgroundFrameBinding extends ColorsOnlyBindingD {

    public long mDirtyFlags = -1L;

    public SecondaryBackgroundFrameBinding(View root ) {
        this(root, r4.i_2.h(root, 1, null));
    }

    private SecondaryBackgroundFrameBinding(View root, Object[] bindings) {
        super(root, 3, null);
        // The bindings array has one entry, the container at index 0.
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starting at 0x8 makes the first pass paint the frame even before colors are set,
            // using 0 when there are none.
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
        // Slot 0 is drawables, 1 is colors and 2 is strings. Each handler sets its bit only for
        // field id 0 and otherwise returns false.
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
            // Taking and clearing the flags under the lock keeps a concurrent change for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsSecondaryGroupedBackground = 0;
        Colors colors = mColors;
        // A drawables change sets 0x1, and 0x1 & 0xa = 0, so the background is left as is. Once
        // this pass clears the flags, f stops reporting work.
        if ((dirtyFlags & 0xal) != 0) {
            if(colors != null) {
                // read colors.getColor(e.getContext(), "secondaryGroupedBackground")
                androidColorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0xal) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(androidColorsSecondaryGroupedBackground, this.container);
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
}
