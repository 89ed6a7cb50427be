/*
 * Observes a Colors value and, when it changes or on the first pass, applies its colorPrimary to
 * an icon tint and a label. setColors registers the value, stores it in this class's own colors
 * field and sets bit 0; j() sets the same bit when local field 0 reports field id 0. f() reports
 * pending bits, and d() clears them under the lock before reapplying the color. The constructor
 * sets bit 1 so the first d() applies it.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import text.ViewBindingAdapters;

/**
 * Tints the icon and colors the label with the colorPrimary of the observed Colors value.
 */
public final class SpacePassBinding extends TextOnlyBinding2 {

    /**
     * Seven views get slots 3 to 9 of the ten-slot array and none is kept as a field; the
     * constructor only touches slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_space_pass_background, 3);
        sViewsWithIds.put(R.id.reservations_space_pass_title, 4);
        sViewsWithIds.put(R.id.reservations_space_pass_subtitle, 5);
        sViewsWithIds.put(R.id.reservations_space_pass_icon, 6);
        sViewsWithIds.put(R.id.reservations_space_pass_area_name, 7);
        sViewsWithIds.put(R.id.reservations_space_pass_area_label, 8);
        sViewsWithIds.put(R.id.reservations_space_pass_blocks, 9);
    }
    // bit 0: colors changed, bit 1: full rebind pending
    public long mDirtyFlags = -1L;
    public final ImageView iconView;
    public Colors colors;

    public SpacePassBinding(View root) {
        this(root, r4.i_2.h(root, 10, sViewsWithIds));
    }

    private SpacePassBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.label.setTag(null);


        root.setTag(R.id.dataBinding, this);

        // Bit 1 is the full-pass bit, and mask 3 in d() treats it like a colors change.
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        k();
    }


    @Override
    public final void d() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorPrimary = 0;
        // Mask 3: either a colors notification or the initial rebind reapplies the colors.
        long colorsDirtyFlags = dirtyFlags & 3;
        if (colorsDirtyFlags != 0) {
            // Null colors leave the value at 0 for both calls.
            if (colors != null) {
                colorPrimary = colors.getColor(e.getContext(), "colorPrimary");
            }
            ViewBindingAdapters.setImageTint(this.iconView, colorPrimary);
            this.label.setTextColor(colorPrimary);
        }
    }

    /**
     * Stores colors and sets bit 0 before calling k(), so any later d() reapplies colorPrimary for
     * this value.
     */
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        c(1);
        k();
    }


    @Override
    public final boolean f() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {

        // Only local field 0 is routed; any other id returns false without marking anything dirty.
        switch(localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
        }
        return false;
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
}
