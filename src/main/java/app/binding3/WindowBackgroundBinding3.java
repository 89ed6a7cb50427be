/*
 * Paints a FrameLayout container with the theme's "windowBackground" color. The constructor sets
 * the full-rebind bit, and setColors and the colors observer set bit 0. executeBindings clears
 * both bits under the lock, then looks up the color and hands it to BackgroundBindingAdapter.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class WindowBackgroundBinding3 extends ColorOnlyBindingBase {
    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1;
    public final FrameLayout container;

    public WindowBackgroundBinding3(View view) {
        this(view, mapBindings(view, 1, null));
    }

    private WindowBackgroundBinding3(View view, Object[] bindings) {
        super(view, 1, null);

        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 2 is the full-rebind bit in this two-bit scheme, so the first pass paints the
            // container before any colors arrive.
            dirtyFlags = 2;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int windowBackground = 0;

        currentColors = colors;

        // Mask 3 covers both bits, so either reason leads to the same lookup and paint.
        long dirty0 = dirty & ((long) 3);
        if (dirty0 != 0) {
            if (currentColors != null) {
                // A null colors object leaves 0, and that 0 still reaches the adapter below.
                windowBackground = currentColors.getColor(root.getContext(), "windowBackground");
            }
        }

        if ((dirty & ((long) 3)) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slot 0 is registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChange((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(Colors object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Registering in slot 0 routes this object's later change callbacks to the single case in
        // onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }
}
