/*
 * Paints a single FrameLayout with the secondaryGroupedBackground color from a Colors object. Bit
 * 0x1 marks changed colors, and bit 0x2 is seeded by the constructor. d() snapshots and clears
 * both under the instance lock and repaints when mask 3 matches, while f() reports pending bits.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class SecondaryFrameBinding extends ColorsOnlyBinding {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;
        // Mask 3 covers both bits. With colors null, the background is set to 0.
        if ((dirtyFlags & 3L) != 0) {
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // Setting the bit inside the lock keeps it from being lost between d()'s snapshot and its
        // reset.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    // views

    public final FrameLayout container;

    public SecondaryFrameBinding(View root) {
        // The array for the root is built with no id map, and slot 0 is the FrameLayout.
        this(root, r4.i_2.h(root, 1, null));
    }

    // takes the views mapped once by the public constructor
    private SecondaryFrameBinding(View root, Object[] bindings) {
        super(root, 1, null);

        // hierarchy
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeds 0x2 so the first d() paints the frame even before setColors runs.
            dirtyFlags = 0x2L;
        }
        k();
    }
}
