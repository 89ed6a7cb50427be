/*
 * Binds one colors object onto a banner made of a root linear layout and a single label: the
 * label's text color and the root's background both come from it. A long of dirty bits records
 * pending work. setColors and j raise the colors bit, and the constructor raises the
 * initial-binding bit. f reports whether any bit is pending, and d takes and clears the bits, then
 * reapplies both colors when either bit was set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import r4.i_2;
import tint.ViewBackgroundAdapter;

public final class AlertBannerBinding extends ColorTextBinding3 {
    public final LinearLayout root;
    // 0x1: colors, 0x2: initial binding
    public long dirtyFlags;
    
    public AlertBannerBinding(final View view) {
        // The private constructor casts index 0 of this array to the root layout and index 1 to
        // the label, so the array must hold them in that order.
        this(view, i_2.h(view, 2, null));
    }
    
    private AlertBannerBinding(final View view, final Object[] mapBindings) {
        super(view, (TextView) mapBindings[1]);
        // -1 marks every bit while the views are tagged; the locked write below narrows it to the
        // initial-binding bit alone.
        this.dirtyFlags = -1L;
        this.label.setTag((Object)null);
        this.root = ((LinearLayout) mapBindings[0]);
        this.root.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.k();
    }
    
    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void d() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing under the same lock means a bit raised while the views are being
            // updated is kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Colors colors = this.colors;
        // Mask 0x3 covers both bits, so the first pass after construction applies colors just as a
        // later setColors does; for example 0x2 & 0x3 = 2, which is non-zero.
        final long colorsDirty = 0x3L & dirtyFlags;
        int windowBackground;
        int textColorTertiary;
        if (colorsDirty != 0x0L && colors != null) {
            windowBackground = colors.resolveColor(this.e.getContext(), "windowBackground");
            textColorTertiary = colors.resolveColor(this.e.getContext(), "textColorTertiary");
        } else {
            // With no colors object both values stay 0, which as an ARGB int is fully transparent,
            // and they are still passed to the views below.
            windowBackground = 0;
            textColorTertiary = 0;
        }
        if (colorsDirty != 0x0L) {
            this.label.setTextColor(textColorTertiary);
            ViewBackgroundAdapter.bindBackground(windowBackground, this.root);
        }
    }
    
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only local field 0, the index setColors passes with the colors object, is handled; any
        // other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        final Colors changedColors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setColors(final Colors colors) {
        // The colors bit is raised under the lock only after the field is stored, so a pass that
        // runs afterwards reads the new object.
        this.m(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.c(1);
        this.k();
    }
}
