/*
 * Binds a Colors object to a single FrameLayout and paints it with the "groupedBackground" color
 * through BackgroundBindingAdapter. mDirtyFlags holds two bits: 0x1 marks a colors change and 0x2
 * a full rebind. setColors and the field-change handler set 0x1, and the constructor sets 0x2. d
 * takes and clears the bits under the object lock and reapplies the color when either bit is set.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class GroupedBackgroundFrameBinding extends ColorsOnlyBindingB {

    public long mDirtyFlags = -1L;

    public GroupedBackgroundFrameBinding(View root ) {
        this(root, r4.i_2.h(root, 1, null));
    }

    private GroupedBackgroundFrameBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // The bindings array has a single entry, the container at index 0.
        container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            // Work is pending for as long as any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Here the field id comes before the changed object; only local field 0 with field id 0
        // marks the colors dirty, and other combinations return false.
        switch (localFieldId) {
            case 0 :
                return handleColorsChange((Colors) object, fieldId);
        }
        return false;
    }
    private boolean handleColorsChange(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change that lands mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsGroupedBackground = 0;
        Colors colors = mColors;
        // The constructor leaves 0x2, and 0x2 & 0x3 = 0x2, so the first pass applies the color;
        // with null colors that color is 0.
        if ((dirtyFlags & 0x3l) != 0) {
            if(colors != null) {
                // read colors.getColor(e.getContext(), "groupedBackground")
                androidColorsGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(androidColorsGroupedBackground, this.container);
        }
    }
    public final FrameLayout container;

    @Override
    public final void setColors(Colors colors) {
        this.m(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        this.c(1);
        super.k();
    }
}
