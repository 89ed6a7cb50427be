/*
 * Paints a single FrameLayout container with the Colors theme's "groupedBackground" entry. The
 * constructor takes its one view from a one-slot array and sets the first-bind bit 2. setColors,
 * and j for field 0 element 0, set bit 1, and d() takes and clears the flags under the lock,
 * repainting when either bit was pending.
 */
package app.binding3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class FrameBinding6 extends ColorsBindingBase2 {
    /**
     * Bit 1 means colors changed and bit 2 means first bind, and after construction only bits 1
     * and 2 are ever set.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    public FrameBinding6(View root) {
        this(root, r4.i_2.h(root, 1, null));
    }
    private FrameBinding6(View root, Object[] bindings) {
        super(root, 1, null);
        this.container = (FrameLayout)bindings[0];
        this.container.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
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
        boolean colorsFieldNotNull = (3L & colorsDirtyFlags) != 0L;
        int _color_backgroundGrouped = 0;
        // With colors null the background stays 0, but the adapter below still runs because the
        // dirty check is made separately.
        if (colorsFieldNotNull && colors != null) {
            Context context = this.e.getContext();
            _color_backgroundGrouped = colors.getColor(context, "groupedBackground");
        }

        if (colorsFieldNotNull) {
            BackgroundBindingAdapter.setBackgroundColor(_color_backgroundGrouped, this.container);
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
            case 0: {
                Colors colors = (Colors)value;
                // Only element 0 of the Colors field marks the binding dirty; any other element
                // returns false.
                if (elementId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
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
        this.m(0, value);
        this.colors = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.c(1);
        this.k();
    }
}
